/*
 * Handles a trade action from the order screen: kind 2 asks for biometric confirmation before
 * trading the given SubOrderModel, and any other kind sends a String order text through the view
 * model. The argument is untyped, so the caller must pass the type that matches kind or the cast
 * throws.
 */
package ui.screen.order

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.BiometricAuthTask
import app.viewmodel.tasks.ViewModelAuthCallback
import com.py.hquc.hiwallet.model.SubOrderModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class OrderTradeAction(
    private val orderViewModel: OrderViewModel,
    private val context: Context,
    private val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(subOrderModel: Any?) {
        if (kind == 2) {
            val model = subOrderModel as SubOrderModel
            ViewModelAuthCallback(
                kind = 4,
                viewModel = orderViewModel,
                payload = model
            ).also {
                val builder = BiometricPrompt.PromptInfo.Builder()
                builder.setTitle(context.getString(R.string.biometric_trade_title))
                builder.setSubtitle(context.getString(R.string.biometric_trade_subtitle))
                // Skips the extra confirm tap once biometrics are accepted; the negative button
                // text is required by build() when device credentials are not allowed.
                builder.setConfirmationRequired(false)
                builder.setNegativeButtonText(context.getString(R.string.cancel))
                val promptInfo = builder.build()
                orderViewModel.viewModelScope.launch(block = BiometricAuthTask(orderViewModel, promptInfo, it))
            }
        } else {
            handleText(subOrderModel as String)
        }
    }

    private fun handleText(orderText: String) {
        orderViewModel.sendOrderText(context, orderText)
    }
}
