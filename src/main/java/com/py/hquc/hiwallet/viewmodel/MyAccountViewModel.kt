package com.py.hquc.hiwallet.viewmodel

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.model.ErrorModel
import app.state.MyAccountUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MyAccountViewModel: ViewModel() {
    private val state = MutableStateFlow(
        MyAccountUiState(
            model = ErrorModel(),
            uri = null, // 默认URI为空
            nickname = "",
            avatar = null,
            isUploading = false,
            account = "",
            isVisible = false
        )
    )
    val stateFlow: StateFlow<MyAccountUiState> = state.asStateFlow()
    private val events = MutableSharedFlow<Any>()
    val accountEvents = events.asSharedFlow()
    companion object{

        fun animateInFromStart(start:Float, end:Int, distance:Int, view: View, viewModel: MyAccountViewModel) {
            viewModel.viewModelScope.launch {
                animateInFromStartTask(0f, start, end, distance, view, viewModel)
            }
        }

        fun animateInFromEnd( start:Float, end:Int, distance:Int, view: View, viewModel: MyAccountViewModel) {
            viewModel.viewModelScope.launch {
                animateInFromEndTask(0f, start, end, distance, view, viewModel)
            }
        }
    }
    fun updateState(newState: MyAccountUiState) =state.update{ newState }
}
