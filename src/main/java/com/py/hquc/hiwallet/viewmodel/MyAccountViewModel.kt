/*
 * Holds the account screen's state and a UiEvent stream, exposed read-only as stateFlow and
 * accountEvents. Two companion functions take the view model explicitly and launch in its
 * viewModelScope. One passes the view and its offsets to ShareBitmapCapture; the other passes the
 * result of captureView to saveAccountImageTask.
 */
package com.py.hquc.hiwallet.viewmodel

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.model.ErrorModel
import app.events.types.UiEvent
import app.state.MyAccountUiState
import app.viewmodel.tasks.ShareBitmapCapture
import app.viewmodel.tasks.captureView
import app.viewmodel.tasks.saveAccountImageTask
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MyAccountViewModel: ViewModel() {
    val state = MutableStateFlow(
        MyAccountUiState(ErrorModel(), null, "", null, false, "", false)
    )
    val stateFlow: StateFlow<MyAccountUiState> = state.asStateFlow()
    val events = MutableSharedFlow<UiEvent>()
    val accountEvents = events.asSharedFlow()
    companion object{

        // Companion functions have no receiver, so the caller supplies the view model, and its
        // scope owns the coroutine. The arguments reach ShareBitmapCapture reordered, with 0f
        // placed before start.
        fun animateInFromStart(start:Float, end:Int, distance:Int, view: View, viewModel: MyAccountViewModel) {
            viewModel.viewModelScope.launch {
                ShareBitmapCapture(end, distance, viewModel, view, 0f, start)
            }
        }

        fun animateInFromEnd( start:Float, end:Int, distance:Int, view: View, viewModel: MyAccountViewModel) {
            viewModel.viewModelScope.launch {
                // captureView runs first inside the coroutine. Its result goes straight to
                // saveAccountImageTask together with the view's context.
                saveAccountImageTask(viewModel, view.context, captureView(view, end, distance, 0f, start))
            }
        }
    }
    fun updateState(newState: MyAccountUiState) =state.update{ newState }
}
