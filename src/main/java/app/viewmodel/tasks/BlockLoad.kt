package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.BlockViewModel

/**
 * 拉取屏蔽列表。
 */
suspend fun BlockViewModel.loadBlock() =
    blockadeApi.fetchBlockadeList()
