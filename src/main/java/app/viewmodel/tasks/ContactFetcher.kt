package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.EditContactViewModel

/**
 * 获取联系人详情逻辑。
 */
suspend fun ContactFetcher(viewModel: EditContactViewModel) =
    viewModel.loadingEvent.getMemberInfo(
        viewModel.state.value.memberId
    )
