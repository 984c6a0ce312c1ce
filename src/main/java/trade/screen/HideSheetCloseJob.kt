/*
 * Hides the given modal bottom sheet, suspending until the hide finishes.
 */
package trade.screen

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheetCloseJob(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
