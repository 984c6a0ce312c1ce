/*
 * Turns a numeric action code into a no-argument callback for the order screen. Each call reads
 * the current OrderUiState from the Compose State when it runs, not when it was built, so it
 * always sees the latest order data. Codes 0 to 5 pass an order number or payment account to
 * sendOrderText, or start a QR code task. Any other code hides the permission prompt and opens the
 * system app-details page for this app.
 */
package ui.screen.order

import app.state.copy
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import kotlinx.coroutines.launch
import tasks.OrderQrCodeTask
import app.state.OrderUiState
import util.toImageUrl

internal class OrderActionRunnable(
    private val orderVm: OrderViewModel,
    private val action: Int,
    private val context: Context,
    private val orderUi: State<OrderUiState>,
) : () -> Unit {
    /**
     * This constructor fixes action at 6. Since 6 matches none of the cases 0 to 5, the callback
     * always takes the else branch and opens the settings page.
     */
    constructor(orderVm: OrderViewModel, context: Context, orderUi: State<OrderUiState>) :
        this(
            orderVm = orderVm,
            action = 6,
            context = context,
            orderUi = orderUi,
        )

    /**
     * Takes the same values in a different parameter order; kind becomes action.
     */
    constructor(uiState: State<OrderUiState>, viewModel: OrderViewModel, ctx: Context, kind: Int) :
        this(viewModel, kind, ctx, uiState)

    override fun invoke() {
        when (action) {
            0 -> {
                orderVm.sendOrderText(
                    context = context,
                    text = orderUi.value.quickOrderModel.orderNumber,
                )
            }

            1 -> {
                // With an empty payment list, qrcode is read from a default PaymentSettingModel,
                // so the blank check below runs instead of failing on a missing element.
                val payment =
                    orderUi.value.subOrderModel.payment
                        .firstOrNull()
                        ?: PaymentSettingModel()
                // A blank QR string launches nothing. Otherwise the string goes through toImageUrl
                // and OrderQrCodeTask runs in viewModelScope, which is cancelled when the view
                // model is cleared.
                if (payment.qrcode.isNotBlank()) {
                    val url = payment.qrcode.toImageUrl()
                    orderVm.viewModelScope.launch { OrderQrCodeTask(context, orderVm, url) }
                }
            }

            2 -> {
                orderVm.sendOrderText(
                    context = context,
                    text = (orderUi.value.subOrderModel.payment.firstOrNull() ?: PaymentSettingModel()).payAccount,
                )
            }

            // Codes 3 and 5 both send the sub-order number, while codes 0 and 4 send the
            // quick-order number.
            3, 5 -> {
                orderVm.sendOrderText(
                    context = context,
                    text = orderUi.value.subOrderModel.orderNumber,
                )
            }

            4 -> {
                orderVm.sendOrderText(
                    context = context,
                    text = orderUi.value.quickOrderModel.orderNumber,
                )
            }

            else -> {
                // The state is updated before the settings activity starts, so
                // showPermissionSetting is already false when the user comes back.
                orderVm.updateState(
                    orderUi.value.copy(
                        showPermissionSetting = false,
                    ),
                )
                // Open this app's page in the system settings
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // The package-scheme URI built from this app's package name scopes the settings
                // screen to this app.
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
        }
    }
}
