/*
 * Calls fetchConfig on the view model's eventSignal and returns its result with no handling of its
 * own.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.PendingRootViewModel

/**
 * 待处理根页面数据加载器
 *
 * 委托给 fetchConfig() 处理并返回其结果。
 */
object PendingRootLoader {
    suspend fun execute(viewModel: PendingRootViewModel) =
        viewModel.eventSignal.fetchConfig()
}
