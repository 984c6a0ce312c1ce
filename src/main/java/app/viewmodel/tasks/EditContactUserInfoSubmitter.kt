package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.EditContactUserInfoViewModel
import app.proto.AppContainer
import app.events.types.EditContactUserInfoSuccessEvent
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun EditContactUserInfoSubmitter(viewModel: EditContactUserInfoViewModel) {
    val result = withContext(Dispatchers.IO) {
        val userApi = viewModel.navigationEvent
        val userInfo = viewModel.stateFlow.flow.value.userInfo!!.copy(
            name = viewModel.stateFlow.flow.value.name,
            telegram = viewModel.stateFlow.flow.value.name,
            wechat = viewModel.stateFlow.flow.value.wechat,
            zalo = viewModel.stateFlow.flow.value.zalo,
        )
        userApi.editUserEvent(userInfo)
    }
    when (result.code) {
        200 -> {
            viewModel.mutableEvents.emit(EditContactUserInfoSuccessEvent)
        }

        10007 -> {
            AppContainer.sessionManager()
                .dispatchEvent(SessionExpiredEvent)
        }

        else -> {
            viewModel.mutableState.update {
                it.copy(
                    error = ErrorModel(
                        true,
                        result.code,
                        result.message.orEmpty()
                    )
                )
            }
        }
    }

}
