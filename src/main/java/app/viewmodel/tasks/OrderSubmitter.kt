/*
 * Submits a sub-order with a trade password. A local format check runs first, then the submit call
 * runs on the IO dispatcher while state shows loading. Results update the view model's state, emit
 * an event with the new sub-order id, or hand a session-expired event to the session manager.
 */
package app.viewmodel.tasks

import app.state.copy
import app.proto.AppContainer
import app.rules.AppPrefs
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.SubOrderModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import app.events.types.OrderSubmittedEvent
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.support.PasswordPatterns

/**
 * 订单提交器 — 校验交易密码格式后提交子订单
 *
 * 二段式协作：
 *   前段 → 协程在IO线程调用 SubOrderActionCoroutine() 获取数据
 *   后段 → 更新状态；返回 10020 时按需清除本地交易密码
 */
object OrderSubmitter {
    suspend fun execute(
        password: String,
        viewModel: OrderViewModel,
        clearOnWrong: Boolean,
        subOrder: SubOrderModel,
    ) {
        // A password that fails the check never reaches the network; state gets error code 10012
        // and isLoading is left untouched.
        if (!PasswordPatterns.isBasicPassword(password)) {
            viewModel.state.update {
                it.copy(error = ErrorModel(true, 10012))
            }
            return
        }

        // Loading is turned on only after validation, and every result branch below turns it off
        // again.
        viewModel.state.update { it.copy(isLoading = true) }

        val result = withContext(Dispatchers.IO) {
            subOrderActionCoroutine(viewModel, subOrder, password)
        }

        when (result.code) {
            200 -> {
                viewModel.state.update { it.copy(isLoading = false) }
                // isLoading is cleared before this cast, so a 200 with null data still ends
                // loading, just without an event.
                val submitResult = result.data as SubOrderModel? ?: return
                viewModel.events.emit(OrderSubmittedEvent(subOrderId = submitResult.subOrderId))
            }
            10007 -> {
                viewModel.state.update { it.copy(isLoading = false) }
                AppContainer.sessionManager().handleEvent(SessionExpiredEvent)
            }
            10020 -> {
                // The saved trade_password is overwritten with an empty string only when the
                // caller asks; the error is shown either way.
                if (clearOnWrong) {
                    AppPrefs.saveString(AppPrefs.preferences(), "trade_password", "")
                }
                viewModel.state.update {
                    it.copy(
                        isLoading = false,
                        error = ErrorModel(true, result.code, result.message ?: "")
                    )
                }
            }
            else -> {
                viewModel.state.update {
                    it.copy(
                        isLoading = false,
                        error = ErrorModel(true, result.code, result.message ?: "")
                    )
                }
            }
        }
    }
}
