/*
 * Fetches member details for the memberId in the view model's current state and returns the
 * fetch's result unchanged.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.EditContactViewModel

/**
 * 联系人编辑数据加载器 — 根据 memberId 拉取联系人详情
 */
object EditContactLoader {
    suspend fun execute(viewModel: EditContactViewModel) =
        viewModel.messageEvent.fetchMemberDetail(viewModel.state.value.memberId)
}
