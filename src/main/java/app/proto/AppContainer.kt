package app.proto

import android.content.SharedPreferences
import app.events.types.UiEvent
import app.events.AppEvent
import app.rules.AppPrefs
import app.socket.WebSocketClient
import factory.SessionManager
import kotlinx.coroutines.flow.SharedFlow

/** The app's service locator: the app-wide event bus and the preference store. */
object AppContainer {

    @get:JvmName("sessionManagerValue")
    val sessionManager: SessionManager get() = SessionManager.instance

    fun sessionManager(): SessionManager = SessionManager.instance
    fun getSessionManager(): SessionManager = SessionManager.instance
    fun eventBus(): SessionManager = SessionManager.instance
    fun globalEventBus(): SessionManager = SessionManager.instance

    /** The app-wide events (pending-trade requests among them). */
    val events: SharedFlow<UiEvent> get() = SessionManager.instance.events
    val repository: SharedFlow<UiEvent> get() = SessionManager.instance.events
    fun getDataFlow(): SharedFlow<UiEvent> = SessionManager.instance.events

    /** The web socket client and its events (wss://<speed_domain>/ws/echo). */
    fun webSocketClient(): WebSocketClient = WebSocketClient.instance
    val eventFlow: SharedFlow<AppEvent> get() = WebSocketClient.instance.eventChannel
    val socketEvents: SharedFlow<AppEvent> get() = WebSocketClient.instance.eventChannel

    val sharedPreferences: SharedPreferences get() = AppPrefs.sharedPreferences

    fun get(): AppContainer = this
    fun current(): AppContainer = this
    fun instance(): AppContainer = this
    fun getInstance(): AppContainer = this
    fun getContainer(): AppContainer = this
    fun serviceContainer(): AppContainer = this
}
