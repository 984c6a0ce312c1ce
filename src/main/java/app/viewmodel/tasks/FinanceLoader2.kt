/*
 * Runs the store's wallet-info fetch for the finance view model and returns its result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.FinanceViewModel

/**
 * 财务数据加载器
 *
 * 委托给 fetchWalletInfo() 处理并返回其结果。
 */
object FinanceLoader2 {
    suspend fun execute(viewModel: FinanceViewModel) =
        viewModel.store.fetchWalletInfo()
}
