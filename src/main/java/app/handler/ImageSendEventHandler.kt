package app.handler

import androidx.navigation.NavController
import app.events.types.SendImageSuccessEvent
import app.events.types.UiEvent
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Handles the send_image screen's events: once the image is sent, goes back to the chat it came from. */
class ImageSendEventHandler(
    private val savedStateViewModel: SavedStateViewModel,
    private val navController: NavController,
    private val mode: Int
) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        if (value is SendImageSuccessEvent) navController.popBackStack()
    }
}
