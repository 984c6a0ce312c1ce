/*
 * Suspends until the modal bottom sheet finishes animating to hidden.
 */
package ui.screen.order

import androidx.compose.material.ModalBottomSheetState

suspend fun HideSheetEffect(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
