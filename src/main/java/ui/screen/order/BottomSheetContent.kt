/*
 * Supplies the content of an order screen's modal bottom sheet as a composable lambda over
 * ColumnScope, choosing one of two sheets by kind. The sheet reads the current OrderUiState, and
 * its callbacks wrap the shared sheet state, coroutine scope, view model and context.
 */
package ui.screen.order

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.merchant.ui.ActionLauncher
import app.state.OrderUiState
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope
import ui.sheet.paymentQrcodeSheet
import ui.sheet.sellOrderSheet

class BottomSheetContent(
    private val kind: Int,
    private val sheetState: ModalBottomSheetState,
    private val uiState: State<OrderUiState>,
    private val scope: CoroutineScope,
    private val orderViewModel: OrderViewModel,
    private val context: Context,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        if (kind == 0) {
            // An empty payment list falls back to a default PaymentSettingModel, so the QR sheet
            // always gets a setting.
            paymentQrcodeSheet(
                paymentSetting = uiState.value.subOrderModel.payment.firstOrNull() ?: PaymentSettingModel(),
                openPage = ActionLauncher(this.scope, sheetState, 4),
                saveToLocal = OrderActionRunnable(uiState, orderViewModel, context, 1),
                saveToClip = OrderActionRunnable(uiState, orderViewModel, context, 2)
            )
        } else {
            sellOrderSheet(
                modalSheetState = sheetState,
                subOrderModel = uiState.value.subOrderModel,
                openPage = ActionLauncher(this.scope, sheetState, 6),
                onCancel = ActionLauncher(this.scope, sheetState, 0),
                onSell = OrderTradeAction(orderViewModel, context, 2)
            )
        }
    }
}
