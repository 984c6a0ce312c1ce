package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.SellPendingModel
import com.py.hquc.hiwallet.model.request.PendingSellOrderRequest
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel
import kotlinx.coroutines.flow.update
import util.NumberParser

/** Keeps the order to submit: the form with the server's trial calculation [model] (the trade password sheet submits it). */
class SellPendingSaveJob(
    private val viewModel: SellPendingViewModel,
    private val model: SellPendingModel,
) {

    @Suppress("UNCHECKED_CAST")
    fun run() {
        viewModel.mutableState.update {
            it.copy(
                pendingSellOrderRequest = PendingSellOrderRequest(
                    amount = NumberParser.parseOrNull(it.amountText) ?: 0.0,
                    amountPrice = NumberParser.parseOrNull(it.amountPriceText) ?: 0.0,
                    fee = model.fee,
                    isSplit = it.isSplit,
                    minSubAmount = if (it.isSplit) NumberParser.parseOrNull(it.minPriceText) else null,
                    currencyType = it.currencyType,
                    fiatMoney = model.fiatMoney,
                    keepAmount = model.keepAmount,
                    changeAmount = model.changeAmount,
                    selPayment = (it.selPaymentList as Set<PaymentSettingModel>).toMutableSet()
                )
            )
        }
    }
}
