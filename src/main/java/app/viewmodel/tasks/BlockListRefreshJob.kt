/*
 * Deletes every blockade selected in the view model's selectMap, one server call per entry, and
 * mirrors each successful deletion into the shown blockList. Each response is handled on its own,
 * so one failure does not stop the later deletions. When the loop ends, the selection is emptied
 * whatever the outcomes were.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.BlockadeModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.BlockViewModel
import app.proto.AppContainer
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class BlockListRefreshJob(
    private val viewModel: BlockViewModel
) {
    suspend fun run() {
        viewModel.state.value.selectMap.forEach {
            val response = withContext(Dispatchers.IO) {
                viewModel.blockadeApi.delBlockade(it.key as Int)
            }
            when (response.code) {
                200 -> {
                    // The list is rebuilt from the current state on each pass, so earlier removals
                    // in this loop carry over: deleting ids 3 and 7 leaves neither in the list.
                    val modelList = viewModel.state.value.blockList.toMutableList().apply {
                        removeIf { model -> (model as BlockadeModel).blockadeId == it.key }
                    }
                    viewModel.mutableState.update { state ->
                        state.copy(
                            blockList = modelList
                        )
                    }

                }

                10007 -> {

                    AppContainer.sessionManager().handleSessionExpired(SessionExpiredEvent)
                }

                else -> {
                    viewModel.mutableState.update {
                        it.copy(error = ErrorModel(true, response.code, response.message ?: ""))
                    }

                }

            }
        }
        viewModel.mutableState.update {
            it.copy(selectMap = hashMapOf<Int, BlockadeModel>())
        }
    }
}
