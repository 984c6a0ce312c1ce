package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel

/**
 * 执行 fetchConfig 拉取转账配置。
 */
suspend fun TransferOutViewModel.checkTransferOut() =
    submitEvents.fetchConfig()

