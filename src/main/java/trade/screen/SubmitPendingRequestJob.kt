/*
 * Closes the sheet first, then serializes the pending request to JSON with Gson and sends it as a
 * ResultSuccess event.
 */
package trade.screen

import androidx.compose.material.ModalBottomSheetState
import app.proto.AppContainer
import app.events.types.ResultSuccess
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.request.MyPendingRequest

suspend fun submitPendingRequestJob(sheetState: ModalBottomSheetState, request: MyPendingRequest) {
    sheetState.hide()
    val json = Gson().toJson(request)
    AppContainer.sessionManager().send(ResultSuccess(json))
}
