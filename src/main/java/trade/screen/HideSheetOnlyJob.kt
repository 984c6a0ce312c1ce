/*
 * Suspends the caller while the given modal bottom sheet is hidden.
 */
package trade.screen

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheetOnlyJob(sheetState: ModalBottomSheetState) { sheetState.hide() }
