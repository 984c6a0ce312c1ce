package ui.screen.order

import android.Manifest
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.events.types.UiEvent as AppUiEvent
import app.rules.WarningDialog
import app.rules.clickableSingle
import app.search.LabelValueNoBgRow
import app.search.LabelValueRow
import app.search.baseV2TitleBar
import app.state.copy
import app.rules.AppPrefs
import app.viewmodel.tasks.OrderChatOpener
import app.viewmodel.tasks.OrderRefreshTask
import coil.compose.AsyncImage
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.SubOrderModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import app.rules.AmountFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState as SheetState
import androidx.fragment.app.FragmentActivity
import app.nav.PendingOrderCallback
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel as SavedState
import theme.AppTypography
import theme.TextPrimaryColor
import theme.TextSecondaryColor
import util.toImageUrl
import app.state.OrderUiState as OrderState

/** The order screen's events: what the buy screen's sheet and pay-balance dialog send. */
object OrderUiState {
    sealed class NavigationEvent {
        /** Shows the counterparty's payment sheet. */
        object CounterPartyEvent : NavigationEvent()
    }

    sealed class UiEvent {
        data class PayBalance(val payBalance: TextField, val needPwd: Boolean) : UiEvent()
        data class ShowPayBalance(val show: Boolean) : UiEvent()
    }
}

/** Amount and currency of a payment. */
data class TextField(val amount: Double, val currency: String, val text: String)

val OrderViewModel.eventFlow: SharedFlow<Any> get() = eventsFlow

/** Whether paying needs the trade password: none is stored on this device. */
val OrderState.needPwd: Boolean
    get() = (AppPrefs.sharedPreferences.getString("trade_password", "") ?: "").isBlank()

val SubOrderModel.currency: String
    get() = when (currencyType) {
        1 -> "CNYT"
        2 -> "USDT(TRC20)"
        else -> ""
    }

fun OrderViewModel.dispatch(event: OrderUiState.UiEvent) {
    when (event) {
        is OrderUiState.UiEvent.PayBalance -> {
            updateState(stateFlow.value.copy(showPayBalance = false))
            viewModelScope.launch { OrderRefreshTask(this@dispatch)() }
        }
        is OrderUiState.UiEvent.ShowPayBalance -> updateState(stateFlow.value.copy(showPayBalance = event.show))
    }
}

/** Order screen events go to the order-screen mode of the trade event collector. */
fun ScreenEventCollector(
    callback: PendingOrderCallback,
    sheetState: SheetState,
    activity: FragmentActivity,
    navController: NavController,
    savedState: SavedState,
    scope: CoroutineScope,
): FlowCollector<Any> {
    val collector = FastTradeEventCollector(callback, sheetState, activity, navController, savedState, scope)
    return FlowCollector { if (it is AppUiEvent) collector.emit(it) }
}

/** Buy side: the seller's payment sheet. */
@Composable
fun ColumnScope.BottomSheetContent(state: State<OrderState>, scope: CoroutineScope, sheetState: ModalBottomSheetState, viewModel: OrderViewModel, context: Context) {
    BottomSheetContent(0, sheetState, state, scope, viewModel, context).invoke(this)
}

/** Sell side: the release confirmation sheet. */
@Composable
fun ColumnScope.BottomSheetContent(sheetState: ModalBottomSheetState, state: State<OrderState>, scope: CoroutineScope, viewModel: OrderViewModel, context: Context) {
    BottomSheetContent(1, sheetState, state, scope, viewModel, context).invoke(this)
}

@Composable
private fun SubOrderDetail(
    order: SubOrderModel,
    title: String,
    timeContent: String,
    rootController: NavController,
    viewModel: OrderViewModel,
    context: Context,
    actions: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 24.dp, start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        baseV2TitleBar(title = stringResource(id = R.string.order_detail_label), backListener = { rootController.popBackStack() })
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(9.dp)).background(Color.White).padding(bottom = 8.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = stringResource(R.string.two_params, title, order.currency), color = TextPrimaryColor, style = AppTypography.h2)
                    Text(text = timeContent, color = TextSecondaryColor)
                }
                LabelValueRow(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp), stringResource(R.string.price_per_unit_label), order.amountPrice.toString())
                LabelValueRow(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp), stringResource(R.string.need_pay_dollar), order.fiatMoney.toString())
                LabelValueRow(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp), stringResource(R.string.fee_label), order.feeAmount.toString())
                LabelValueNoBgRow(
                    modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),
                    leftText = stringResource(id = R.string.trade_number_title),
                    rightText = order.orderNumber,
                    rightIconRes = R.drawable.ic_copy2,
                    onRightIconClick = { if (order.orderNumber.isNotEmpty()) viewModel.sendOrderText(context, order.orderNumber) }
                )
            }
            if (order.memberId != 0) {
                ActionText(stringResource(R.string.send_message)) { viewModel.viewModelScope.launch { OrderChatOpener(viewModel) } }
            }
            actions()
        }
    }
}

@Composable
private fun ActionText(text: String, action: () -> Unit) {
    Row(
        modifier = clickableSingle(Modifier.fillMaxWidth().height(48.dp).clip(RoundedCornerShape(9.dp)).background(Color.White), action = action),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, color = TextPrimaryColor, style = AppTypography.h2)
    }
}

/** Buy order content: pay (by balance), show the seller's payment, cancel. */
@Composable
fun BuyOrderScreen(
    state: State<OrderState>,
    rootController: NavController,
    viewModel: OrderViewModel,
    context: Context,
    savedStateViewModel: SavedStateViewModel,
    timeContent: MutableState<String>,
) {
    val order = state.value.subOrderModel
    SubOrderDetail(order, stringResource(R.string.buy_in_label), timeContent.value, rootController, viewModel, context) {
        if (order.status == 4) {
            ActionText(stringResource(R.string.buy_coin_pay_method_title)) {
                viewModel.viewModelScope.launch { viewModel.events.emit(OrderUiState.NavigationEvent.CounterPartyEvent) }
            }
            ActionText(stringResource(R.string.confirm)) { OrderStateUpdater(viewModel, state, 1)() }
            ActionText(stringResource(R.string.confirm_cancel_order_text)) { OrderStateUpdater(viewModel, state, 0)() }
        }
    }
}

/** Sell order content: release (trade password / biometric sheet), cancel, face check. */
@Composable
fun SellOrderScreenContent(
    state: State<OrderState>,
    rootController: NavController,
    viewModel: OrderViewModel,
    context: Context,
    savedStateViewModel: SavedStateViewModel,
    requestPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    val order = state.value.subOrderModel
    SubOrderDetail(order, stringResource(R.string.sell_out), "", rootController, viewModel, context) {
        if (order.status == 4) {
            ActionText(stringResource(R.string.confirm)) { coroutineScope.launch { sheetState.show() } }
            ActionText(stringResource(R.string.confirm_cancel_order_text)) { OrderStateUpdater(viewModel, state, 14)() }
        }
    }
    if (state.value.faceAlarm.isShow) {
        WarningDialog(
            text = state.value.faceAlarm.msg,
            onConfirm = {
                OrderStateUpdater(viewModel, state, 20)()
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            },
            onCancel = OrderStateUpdater(viewModel, state, 20)
        )
    }
}

/** Result of the system page the sell screen opens (security settings): the order reloads on its own events. */
object TransferResultFlag {
    val onResult: (ActivityResult) -> Unit = { }
}
