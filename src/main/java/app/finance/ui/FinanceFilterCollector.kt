/*
 * Handles session events. A successful result carries JSON that is parsed into a finance filter
 * request and applied on the view model's scope, and every other event is ignored.
 */
package app.finance.ui

import app.viewmodel.tasks.ApplyFinanceFilter
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.request.FinanceFilterRequest
import com.py.hquc.hiwallet.viewmodel.FinanceViewModel
import app.events.types.ResultSuccess
import app.events.types.UiEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class FinanceFilterCollector(
    private val viewModel: FinanceViewModel
) : suspend (UiEvent) -> Unit {

    override suspend fun invoke(response : UiEvent){
        if (response is ResultSuccess) {
            val request = Gson().fromJson(response.json, FinanceFilterRequest::class.java)
            // Launching in viewModelScope rather than the collector's coroutine lets the filter
            // work keep running if collectLatest cancels this handler for a newer event.
            viewModel.viewModelScope.launch(
                block = ApplyFinanceFilter(
                    request,
                    viewModel, null
                ) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
