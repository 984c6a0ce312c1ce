package app.viewmodel.tasks

import app.proto.AppContainer
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.SendImageViewModel
import app.events.types.SendImageSuccessEvent
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun SendImageViewModel.sendImage() {
        val response = withContext(Dispatchers.IO) {
            repository.sendChatImage()
        }
        when (response.code) {
            200 -> {
                response.data?.let {
                    effectFlow.emit(SendImageSuccessEvent(it.chatRecentListId))
                }
            }

            10007 -> {
                AppContainer.sessionManager().handleSessionExpired(SessionExpiredEvent)
            }

            else -> {
                mutableState.update {
                    it.copy(
                        error = ErrorModel(
                            show = true,
                            code = response.code,
                        )
                    )
                }
            }
        }
    }
