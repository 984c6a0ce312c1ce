package app.viewmodel.tasks

import app.event.AddMerchantSuccessEvent
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel

class EmitSellCurrencyOpen(private val viewModel: SellCurrencyViewModel) {
    suspend operator fun invoke() {
        viewModel.events.emit(AddMerchantSuccessEvent())
    }
}
