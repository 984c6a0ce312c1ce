/*
 * Loads and shows announcements. loadAnnouncements runs announcementLoadCoroutine and
 * showAnnouncement runs SetAnnouncementState, both in viewModelScope and both given this view
 * model. That lets them write _announcementState, which the UI reads through state. store is a
 * public field, so those tasks can reach it through the view model.
 */
package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.VideoListApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.state.AnnouncementUiState
import app.viewmodel.tasks.announcementLoadCoroutine
import kotlinx.coroutines.CoroutineScope
import app.viewmodel.tasks.SetAnnouncementState

class AnnouncementViewModel(

) : ViewModel() {

    val _announcementState =
        MutableStateFlow(AnnouncementUiState(0, "", emptyList<Any>()))

    val state = _announcementState.asStateFlow()

    val store = VideoListApi()

    fun loadAnnouncements() {
        viewModelScope.launch {
            announcementLoadCoroutine(this@AnnouncementViewModel)
        }
    }

    fun showAnnouncement(state: AnnouncementUiState) {
        viewModelScope.launch(
            block = SetAnnouncementState(this@AnnouncementViewModel, state, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
