/*
 * Sorts domains by speed through SpeedDomainSaver, then launches the domain-list sync in
 * viewModelScope and returns without waiting for it to finish.
 */
package app.viewmodel.tasks

import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.viewmodel.RootViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 启动时按速度排序域名，完成后在 viewModelScope 中同步域名列表。
 */
suspend fun RootInitializer(scope: CoroutineScope, viewModel: RootViewModel) {
    SpeedSorter.sort(scope, SpeedDomainSaver)
    viewModel.viewModelScope.launch {
        DomainListSyncer.execute(viewModel)
    }
}
