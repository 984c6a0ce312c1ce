package app.rules

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

object CoroutineCalls {
    suspend fun <T> collectFlow(flow: Flow<T>, collector: FlowCollector<T>) = flow.collectLatest(collector::emit)
}
