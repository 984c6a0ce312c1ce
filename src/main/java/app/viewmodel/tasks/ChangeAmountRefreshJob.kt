package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.model.ChangeAmountByBuyModel
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.request.PendingBuyOrderRequest
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import kotlinx.coroutines.flow.update

/** Keeps the pending buy order the form and the worked-out amounts [data] make, ready to submit. */
class ChangeAmountRefreshJob(
    private val viewModel: BuyPendingViewModel,
    private val data: ChangeAmountByBuyModel
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        val state = viewModel.state.value
        val request = PendingBuyOrderRequest(
            amount = state.amountText.toDoubleOrNull() ?: 0.0,
            fee = data.fee,
            isSplit = state.isSplit,
            minSubAmount = if (state.isSplit) state.minPriceText.toDoubleOrNull() else null,
            bankCard = state.selectCard ?: BankCardModel(),
            currencyType = state.currencyType,
            changeAmount = data.changeAmount,
            amountPrice = state.amountPriceText.toDoubleOrNull() ?: 0.0,
            fiatMoney = data.fiatMoney,
            selPayment = (state.selPaymentList as Set<PaymentSettingModel>).toSet()
        )
        viewModel.mutableState.update { it.copy(pendingBuyOrderRequest = request) }
    }
}
