/*
 * Subscribes the finance filter handler to the session manager's event flow with collectLatest, so
 * a new event cancels a handler still running. The call suspends for as long as collection lasts.
 */
package app.finance.ui

import com.py.hquc.hiwallet.viewmodel.FinanceViewModel
import app.events.types.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import factory.SessionManager

class FinanceLoadCoroutine(
    private val viewModel: FinanceViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val sessionLazy = SessionManager.instanceLazy
        val events: Flow<UiEvent> = SessionManager.instance.events
        events.collectLatest(
            FinanceFilterCollector(viewModel)
        )
    }
}
