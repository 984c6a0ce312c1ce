/*
 * Handles only ResultSuccess events. It decodes their JSON with Gson into a MyPendingRequest and
 * launches ApplyMyPendingFilter in the view model's scope, which ties the work to the view model's
 * lifetime. Other events are ignored.
 */
package ui.screen.order

import kotlinx.coroutines.CoroutineScope

import androidx.lifecycle.viewModelScope
import app.events.types.ResultSuccess
import app.events.types.UiEvent
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.request.MyPendingRequest
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel
import kotlinx.coroutines.launch
import app.viewmodel.tasks.ApplyMyPendingFilter

internal class MyPendingResponseHandler(private val viewModel: MyPendingViewModel) {
    suspend operator fun invoke(event: UiEvent) {
        if (event is ResultSuccess) {
            // The !! throws if Gson yields null, for example for empty JSON text.
            val request = Gson().fromJson(event.json, MyPendingRequest::class.java)!!
            viewModel.viewModelScope.launch(block = ApplyMyPendingFilter(request, viewModel, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
