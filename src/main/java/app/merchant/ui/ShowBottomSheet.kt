/*
 * Suspends until the modal sheet is shown. It is launched by ActionLauncher index 1 and by
 * OrderSheetCollector's chat-disabled branch.
 */
package app.merchant.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun ShowBottomSheet(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
