/*
 * Emits a fresh AddMerchantSuccessEvent instance on the sell-currency view model's events flow on
 * each call.
 */
package app.viewmodel.tasks

import app.events.types.AddMerchantSuccessEvent
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel

class EmitSellCurrencyOpen(private val viewModel: SellCurrencyViewModel) {
    suspend operator fun invoke() {
        viewModel.events.emit(AddMerchantSuccessEvent())
    }
}
