/*
 * Starts sellAmountContinuation in the sell view model's scope, passing false for kind 0 and true
 * for every other kind. The context is stored but not used here.
 */
package ui.screen.order

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import kotlinx.coroutines.launch
import app.viewmodel.tasks.sellAmountContinuation

class SellCurrencyActionLambda(private val viewModel: SellCurrencyViewModel, private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.viewModelScope.launch { sellAmountContinuation(viewModel, false) }
            else -> viewModel.viewModelScope.launch { sellAmountContinuation(viewModel, true) }
        }
    }
}
