package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import app.state.SelectCurrencyTypeUiState
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.SelectCurrencyTypeViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Loads the currencies offered for the choice into the state; an expired session is reported, other failures shown. */
suspend fun SelectCurrencyTypeFetch(model: SelectCurrencyTypeViewModel) {
    val response = withContext(Dispatchers.IO) { model.selectCurrencyTypeLoad() } as BaseResponse<*>
    when (response.code) {
        200 -> model.state.update { SelectCurrencyTypeUiState.copy(it, null, null, response.data as List<*>? ?: emptyList<Any>(), 7) }
        10007 -> SessionManager.instance.emitEvent(SessionExpiredEvent)
        else -> model.state.update {
            SelectCurrencyTypeUiState(ErrorModel(true, response.code, response.message ?: ""), it.title, it.nextRoute, it.currencyList)
        }
    }
}
