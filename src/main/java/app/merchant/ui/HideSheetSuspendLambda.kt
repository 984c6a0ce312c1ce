package app.merchant.ui

import androidx.compose.material.ModalBottomSheetState

private suspend fun HideSheetSuspendLambda(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
