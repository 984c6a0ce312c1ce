/*
 * Starts the block list load from a suspend entry point without suspending, because the job is
 * launched in viewModelScope and this returns at once.
 */
package app.safety

import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.loadBlockList
import com.py.hquc.hiwallet.viewmodel.BlockViewModel
import kotlinx.coroutines.launch

// 在 viewModelScope 中启动黑名单列表任务
suspend fun BlockLoadEffect(viewModel: BlockViewModel) {
    viewModel.viewModelScope.launch { viewModel.loadBlockList() }
}
