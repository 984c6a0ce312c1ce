/*
 * Suspends until the given bottom sheet has been hidden.
 */
package ui.screen.order

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideModalSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
