/*
 * Clears the tag selection synchronously, then loads currencies in the background.
 */
package trade.screen

import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel
import app.viewmodel.tasks.currencyListLoadJob
import kotlinx.coroutines.launch

fun SpotGoodsInitCoroutine(
    viewModel: SpotGoodsViewModel,
) {
    viewModel.setTagSelected("", false)
    // Returns without waiting, and viewModelScope cancels the load when the view model is cleared.
    viewModel.viewModelScope.launch { currencyListLoadJob(viewModel) }
}
