/*
 * Wraps a modal bottom sheet state as a coroutine use case whose execute suspends while the sheet
 * is shown.
 */
package ui.screen.order

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class BottomSheetShower(val sheetState: ModalBottomSheetState) : CoroutineUseCase {
    override suspend fun execute() {
        sheetState.show()
    }
}
