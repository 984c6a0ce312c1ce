/*
 * Suspends until the given modal bottom sheet has finished hiding.
 */
package ui.screen.order

import androidx.compose.material.ModalBottomSheetState

suspend fun BottomSheetHideEffect(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
