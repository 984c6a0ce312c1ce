/*
 * Turns an action id into a handler that launches buyCurrencyChangeAmountCoroutine on the view
 * model's scope, with false for id 0 and true for any other id. The work runs on viewModelScope,
 * so it continues after the handler returns and stops when the view model is cleared.
 */
package ui.screen.order

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import app.viewmodel.tasks.buyCurrencyChangeAmountCoroutine

class BuyCurrencyActions(
    private val viewModel: BuyCurrencyViewModel,
    private val context: Context,
    private val id: Int
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                var scope = viewModel.viewModelScope
                scope.launch { buyCurrencyChangeAmountCoroutine(viewModel, false) }
            }
            1 -> {
                var scope = viewModel.viewModelScope
                scope.launch { buyCurrencyChangeAmountCoroutine(viewModel, true) }
            }
            else -> {
                var scope = viewModel.viewModelScope
                scope.launch { buyCurrencyChangeAmountCoroutine(viewModel, true) }
            }
        }
    }
}
