package factory

import app.events.types.UiEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The app-wide event bus: session expiry (server code 10007) and the other [UiEvent]s that the
 * view models send go to every running collector of [events] (app.events.EventCollector).
 */
class SessionManager private constructor() {

    private val mutableEvents = MutableSharedFlow<UiEvent>(extraBufferCapacity = 64)

    val events: SharedFlow<UiEvent> = mutableEvents.asSharedFlow()
    val eventFlow: SharedFlow<UiEvent> get() = events

    val value: SessionManager get() = this

    suspend fun emit(event: UiEvent) = mutableEvents.emit(event)
    suspend fun post(event: UiEvent) = emit(event)
    suspend fun send(event: UiEvent) = emit(event)
    suspend fun sendEvent(event: UiEvent) = emit(event)
    suspend fun emitEvent(event: UiEvent) = emit(event)
    suspend fun postEvent(event: UiEvent) = emit(event)
    suspend fun dispatch(event: UiEvent) = emit(event)
    suspend fun dispatchEvent(event: UiEvent) = emit(event)
    suspend fun handle(event: UiEvent) = emit(event)
    suspend fun handleEvent(event: UiEvent) = emit(event)
    suspend fun submit(event: UiEvent) = emit(event)
    suspend fun load(event: UiEvent) = emit(event)
    suspend fun handleSessionExpired(event: UiEvent) = emit(event)
    suspend fun handleExpired(event: UiEvent) = emit(event)
    suspend fun onSessionExpired(event: UiEvent) = emit(event)
    suspend fun invalidateSession(event: UiEvent) = emit(event)

    companion object {
        @JvmStatic
        @get:JvmName("instance")
        val instance: SessionManager by lazy { SessionManager() }

        val lazyInstance: SessionManager get() = instance
        val instanceLazy: SessionManager get() = instance
        val lazyManager: SessionManager get() = instance

        val IO: CoroutineDispatcher get() = Dispatchers.IO

        @JvmStatic
        fun getInstance(): SessionManager = instance

        @JvmStatic
        fun get(): SessionManager = instance

        @JvmStatic
        fun value(): SessionManager = instance

        @JvmStatic
        fun expiredFlow(): SessionManager = instance

        @JvmStatic
        fun eventBus(): SessionManager = instance
    }
}
