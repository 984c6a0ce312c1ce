/*
 * Suspends until the modal sheet finishes hiding. ActionLauncher index 0 launches it.
 */
package app.merchant.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun HideBottomSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
