package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.CUsedAddViewModel

internal suspend fun CUsedAddViewModel.cUsedAddSubmitJob() = walletApi.bindWalletAccount(
        currencyType = state.value.usedAccount.currencyType,
        tradeMemberAccount = state.value.usedAccount.tradeMemberAccount,
        remark = state.value.usedAccount.remark
    )
