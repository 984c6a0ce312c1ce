/*
 * Holds the main screen's state in _state, offered as state, and one-off UiEvents in effects.
 * setLoginState launches userInfoLoader with this view model, the isInnerLoad flag and tag, and
 * refresh launches newbieCacheContinuation. Both run in viewModelScope and get this view model, so
 * they can reach the public API fields and updateState. showSheet emits a SheetRoute on effects.
 */
package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AccountRepository
import app.api.ChatApi
import app.api.UserInfoFetcher
import app.api.VideoListApi
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.UserInfoModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.state.MainUiState
import app.viewmodel.tasks.newbieCacheContinuation
import app.viewmodel.tasks.userInfoLoader
import app.events.types.SheetRoute
import app.events.types.UiEvent

class MainViewModel() : ViewModel() {

    val _state = MutableStateFlow(
        value = MainUiState(
            false, ErrorModel(), UserInfoModel(), false, false, "", false, false, "", 0, false, 0.0, false, 0
        )
    )

    val state: StateFlow<MainUiState> = _state.asStateFlow()

    val effects = MutableSharedFlow<UiEvent>()

    val effectFlow = effects.asSharedFlow()

    val countDown = AccountRepository()

    val store = VideoListApi()

    val sessionStore = ChatApi()

    val chatStore = UserInfoFetcher()

    fun setLoginState(tag: String, isInnerLoad: Boolean) {
        viewModelScope.launch {
            userInfoLoader(this@MainViewModel, isInnerLoad, tag)
        }
    }

    fun updateState(newState: MainUiState) {
        // Replaces the whole state in one step, so collectors of state see only the new value.
        _state.update { newState }
    }

    /** Opens the main screen's sheet of [route] (a [SheetRoute] on [effects]). */
    fun showSheet(route: String) {
        // effects has no replay or buffer, so emit suspends until every current collector has
        // received the route, and with no collector the route is dropped. The launch keeps
        // showSheet itself from suspending.
        viewModelScope.launch { effects.emit(SheetRoute(route)) }
    }

    fun refresh() {
        viewModelScope.launch {
            newbieCacheContinuation(this@MainViewModel)
        }
    }
}
