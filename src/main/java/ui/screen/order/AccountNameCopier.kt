/*
 * Each time it is invoked as a no-argument callback, it sends the payment setting's bank account
 * name through the order status view model's sendStatusText, using the stored context.
 */
package ui.screen.order

import android.content.Context
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.viewmodel.OrderStatusViewModel

class AccountNameCopier(
    private val orderStatusViewModel: OrderStatusViewModel,
    private val context: Context,
    private val paymentSetting: PaymentSettingModel,
    private val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        orderStatusViewModel.sendStatusText(context, paymentSetting.bank.accountName)
    }
}
