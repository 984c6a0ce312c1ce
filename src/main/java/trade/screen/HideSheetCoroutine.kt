/*
 * Suspends while the modal bottom sheet animates to its hidden state.
 */
package trade.screen

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
