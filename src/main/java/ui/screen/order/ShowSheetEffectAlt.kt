/*
 * Same as ShowSheetEffect: suspends until the bottom sheet has finished showing.
 */
package ui.screen.order

import androidx.compose.material.ModalBottomSheetState

suspend fun ShowSheetEffectAlt(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
