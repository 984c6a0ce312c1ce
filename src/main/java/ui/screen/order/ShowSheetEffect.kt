/*
 * Suspends while the modal bottom sheet animates into view, returning once shown.
 */
package ui.screen.order

import androidx.compose.material.ModalBottomSheetState

suspend fun ShowSheetEffect(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
