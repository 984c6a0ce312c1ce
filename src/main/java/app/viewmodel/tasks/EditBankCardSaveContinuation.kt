/*
 * Submits the edited bank card off the main thread and maps the response code onto the view model.
 * On 200 the error is reset to a default ErrorModel before EBEvent.Saved is emitted, so state is
 * already updated when observers react to the event. Code 10007 goes to the session manager.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.EditBankCardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.proto.AppContainer
import app.events.types.SessionExpiredEvent

suspend fun editBankCardSaveContinuation(
    viewModel: EditBankCardViewModel,
) {
        val response = withContext(Dispatchers.IO) { editBankCardSubmitTask(viewModel) } as BaseResponse<*>
        
            when (response.code) {
                200 -> {
                    viewModel.mutableState.update {
                        it.copy(
                                error = ErrorModel(),
                            )
                    }
                    viewModel.mutableEvents.emit(EBEvent.Saved)
                }
                10007 -> {
                    AppContainer.sessionManager().handle(SessionExpiredEvent)
                }
                else -> {
                    // Any other code emits no event and only records the response code and
                    // message, or an empty string when the message is null.
                    viewModel.mutableState.update {
                        it.copy(
                                error = ErrorModel(true, response.code, (response.message ?: "")),
                            )
                    }
                }
            }
        
    }
