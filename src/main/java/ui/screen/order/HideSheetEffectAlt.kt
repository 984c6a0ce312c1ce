/*
 * Same as HideSheetEffect: suspends until the bottom sheet has finished hiding.
 */
package ui.screen.order

import androidx.compose.material.ModalBottomSheetState

suspend fun HideSheetEffectAlt(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
