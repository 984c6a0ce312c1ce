/*
 * Sends an image message by running SendImageMessageTask with this view model on the IO dispatcher
 * and branching on the response code. A 200 carrying a SendMessageModel emits
 * SendImageSuccessEvent with its chatRecentListId; 10007 emits SessionExpiredEvent through the
 * session manager; other codes put a shown ErrorModel holding only the code into state.
 */
package app.viewmodel.tasks

import app.state.copy
import app.proto.AppContainer
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.SendMessageModel
import com.py.hquc.hiwallet.viewmodel.SendImageViewModel
import app.events.types.SendImageSuccessEvent
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun SendImageViewModel.sendImage() {
        val response = withContext(Dispatchers.IO) {
            SendImageMessageTask(this@sendImage)
        }
        when (response.code) {
            200 -> {
                (response.data as SendMessageModel?)?.let {
                    effectFlow.emit(SendImageSuccessEvent(it.chatRecentListId))
                }
            }

            10007 -> {
                AppContainer.sessionManager().emit(SessionExpiredEvent)
            }

            else -> {
                mutableState.update {
                    it.copy(
                        error = ErrorModel(
                            isShow = true,
                            code = response.code,
                        )
                    )
                }
            }
        }
    }
