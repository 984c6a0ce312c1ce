/*
 * A suspending one-line helper that closes the given modal bottom sheet.
 */
package trade.screen

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheetJob(sheetState: ModalBottomSheetState) { sheetState.hide() }
