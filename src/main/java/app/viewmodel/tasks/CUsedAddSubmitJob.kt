/*
 * Binds a wallet account by forwarding the current model's currencyType, tradeMemberAccount and
 * remark to messageEvent.bindWalletAccount.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.CUsedAddViewModel

internal suspend fun CUsedAddViewModel.cUsedAddSubmitJob() = messageEvent.bindWalletAccount(
        currencyType = state.value.model.currencyType,
        walletAccount = state.value.model.tradeMemberAccount,
        remark = state.value.model.remark
    )
