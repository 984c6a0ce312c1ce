/*
 * A no-argument callback that passes the bank account name from the payment setting, with the
 * context, to OrderViewModel.sendOrderText.
 */
package ui.screen.order

import android.content.Context
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel

class CopyAccountNameAction(
    private val viewModel: OrderViewModel,
    private val context: Context,
    private val paymentSetting: PaymentSettingModel,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        // Every kind, 0 or any other value, takes the same path.
        when (kind) {
            0 -> {
                viewModel.sendOrderText(context, paymentSetting.bank.accountName)
            }
            else -> {
                viewModel.sendOrderText(context, paymentSetting.bank.accountName)
            }
        }
    }
}
