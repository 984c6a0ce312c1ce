/*
 * Suspends until the bottom sheet has finished hiding.
 */
package app.merchant.ui

import androidx.compose.material.ModalBottomSheetState

suspend fun HideSheetSuspendLambda(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
