/*
 * Serves as a no-argument callback that stores the current filter settings as JSON in the saved
 * state. It then launches a coroutine in the view model's scope that builds a MainStateCollector
 * with a sheet route. Page 0 uses the finance state, its model and the finance keys; every other
 * page uses the record state's filterModel and the record keys.
 */
package app.finance.ui

import androidx.compose.runtime.State
import app.state.FinanceUiState
import app.state.RecordUiState
import app.events.types.SheetRoute
import com.google.gson.Gson
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import app.viewmodel.tasks.MainStateCollector
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * The state must hold a FinanceUiState when page is 0 and a RecordUiState otherwise, or the cast
 * in invoke throws ClassCastException.
 */
class FilterSheetOpener(
    private val state: State<*>,
    private val savedState: SavedStateViewModel,
    private val viewModel: MainViewModel,
    private val page: Int
) : () -> Unit {
    override fun invoke() {
        if (page == 0) {
            val jsonStr = Gson().toJson(
                (state.value as FinanceUiState).model
            )
            savedState.saveValue("finance_filter_request", jsonStr)

            viewModel.viewModelScope.launch {
                MainStateCollector(viewModel, SheetRoute("fiance_filter_sheet"))
            }
        } else {
            val jsonStr = Gson().toJson(
                (state.value as RecordUiState).filterModel
            )
            savedState.saveValue("record_filter_request", jsonStr)

            viewModel.viewModelScope.launch {
                MainStateCollector(viewModel, SheetRoute("record_filter_sheet"))
            }
        }
    }
}
