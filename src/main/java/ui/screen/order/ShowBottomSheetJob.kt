/*
 * Suspends until the modal bottom sheet has animated to its shown state.
 */
package ui.screen.order

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun showBottomSheetJob(sheetState: ModalBottomSheetState) {
	sheetState.show()
}
