/*
 * Turns an action code into edit-mode changes on the block list state, packaged as a no-argument
 * function object that can be passed as a click handler.
 */
package app.safety

import app.state.copy
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.state.BlockUiState
import app.viewmodel.tasks.BlockListRefreshJob
import com.py.hquc.hiwallet.viewmodel.BlockViewModel
import kotlinx.coroutines.launch

class BlockActionLambda(val type: Int, val find: State<BlockUiState>, val viewModel: BlockViewModel) : (() -> Unit) {
    override fun invoke() {
        when (type) {
            0 ->  {
                viewModel.update(find.value.copy(isEdit =  false))
            }

            1 ->  {
                viewModel.update(find.value.copy(isEdit =  true))
            }
            else -> {
                viewModel.update(find.value.copy(isEdit = false))
                viewModel.viewModelScope.launch { BlockListRefreshJob(viewModel).run() }
            }
        }
    }
}
