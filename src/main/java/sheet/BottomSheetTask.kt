package sheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Hides a modal bottom sheet; launched after a choice in it was taken. */
@OptIn(ExperimentalMaterialApi::class)
class BottomSheetTask(private val sheetState: ModalBottomSheetState, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
