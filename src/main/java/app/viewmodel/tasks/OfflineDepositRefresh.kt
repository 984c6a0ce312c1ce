package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.viewmodel.OfflineDepositViewModel

/**
 * 以当前选中的银行卡（置位默认标记）提交更新。
 */
suspend fun OfflineDepositViewModel.refreshOfflineDeposit() {
    val currentCard: BankCardModel = stateFlow.nodes.value.selectCard
    eventSignal.updateBankCard(
        currentCard.copy(
            isDefault = true
        )
    )
}
