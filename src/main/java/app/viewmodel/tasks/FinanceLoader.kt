package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.FinanceViewModel

/**
 * 异步加载财务过滤器配置逻辑。
 */
suspend fun FinanceLoader(viewModel: FinanceViewModel) =
    viewModel.store2.fetchConfig()
