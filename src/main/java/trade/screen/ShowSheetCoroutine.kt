/*
 * Suspends until the modal bottom sheet has been shown, animating it open.
 */
package trade.screen

import androidx.compose.material.ModalBottomSheetState

suspend fun showSheet(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
