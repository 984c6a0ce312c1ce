package app.viewmodel.tasks

import android.content.Context
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import app.tasks.NavCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.proto.AppContainer
import app.events.types.UiGlobalEvent

suspend fun SellPendingQuickViewModel.fetchVerifyToken(context: Context) {
    mutableState.update { it.copy(isLoading = true) }
    val response = withContext(Dispatchers.IO) {
        orderRepository.fetchSellPendingVerifyToken()
    }
    mutableState.update { it.copy(isLoading = false) }
    when (response.code) {
        200 -> {
            response.data?.apply {
                navigator.h(context, verifyToken, object : NavCallback {
                    override fun onSuccess() {}
                    override fun onLockSuccess() {}
                    override fun onLockFailed() {}
                    override fun onUnlockSuccess() {}
                    override fun onUnlockFailed() {}

                })
            }
        }
        10007 -> {
            AppContainer.globalEventBus().emit(UiGlobalEvent.TokenExpired)
        }
        else -> {
            mutableState.update { it.copy(
                error = ErrorModel(true, response.code, response.message ?: ""),
            ) }
        }
    }
}
