package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.VideoListApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.state.AnnouncementUiState
import app.viewmodel.tasks.AnnouncementLoadCoroutine
import app.viewmodel.tasks.SetAnnouncementState

class AnnouncementViewModel(

) : ViewModel() {

    val _announcementState =
        MutableStateFlow(AnnouncementUiState(0, "", emptyList()))

    val state = _announcementState.asStateFlow()

    val store = VideoListApi()

    fun loadAnnouncements() {
        viewModelScope.launch {
            AnnouncementLoadCoroutine(this@AnnouncementViewModel)
        }
    }

    fun showAnnouncement(state: AnnouncementUiState) {
        viewModelScope.launch {
            SetAnnouncementState(this@AnnouncementViewModel,state)
        }
    }
}
