/*
 * Pushes one AddMerchantSuccessEvent into the given view model's events flow each time collect
 * runs.
 */
package app.viewmodel.tasks

import app.events.types.AddMerchantSuccessEvent
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel

class BuyCurrencyCollector(private val viewModel: BuyCurrencyViewModel) {

    suspend fun collect() {
        viewModel.events.emit(AddMerchantSuccessEvent())
    }
}
