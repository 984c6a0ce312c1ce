/*
 * Sends the state's selected bank card to updateBankCard as a copy with presetOffline forced to
 * true, so the card held in state is not changed, and returns the response as received.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.OfflineDepositViewModel

/**
 * 以当前选中的银行卡（置位默认标记）提交更新。
 */
suspend fun OfflineDepositViewModel.refreshOfflineDeposit(): BaseResponse<*> {
    val currentCard: BankCardModel = stateFlow.value.selectCard
    return eventSignal.updateBankCard(
        currentCard.copy(
            presetOffline = true
        )
    )
}
