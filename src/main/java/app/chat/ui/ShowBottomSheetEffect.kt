/*
 * Suspends until the modal bottom sheet finishes animating to its shown state.
 */
package app.chat.ui

import androidx.compose.material.ModalBottomSheetState

suspend fun showBottomSheetEffect(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
