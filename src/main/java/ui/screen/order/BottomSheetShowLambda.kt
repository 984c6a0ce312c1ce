/*
 * Wraps a modal bottom sheet state so that invoking it suspends until the sheet is shown.
 */
package ui.screen.order

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class BottomSheetShowLambda(
    private val sheetState: ModalBottomSheetState
) {
    suspend fun invoke(scope: CoroutineScope) = sheetState.show()
}
