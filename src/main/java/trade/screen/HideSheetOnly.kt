/*
 * Closes the modal bottom sheet, suspending until it has finished hiding.
 */
package trade.screen

import androidx.compose.material.ModalBottomSheetState

suspend fun HideSheetOnly(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
