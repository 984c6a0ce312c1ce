/*
 * Shows one order. On first composition it starts two event collectors and restores the order
 * saved under "order". It then picks a buy or sell screen from the order's kind and trade type,
 * and layers confirm, loading, error and success dialogs over it. Everything reads model.stateFlow
 * through one collected State, so any state change recomposes the chosen screen and its dialogs
 * together. Dialog callbacks are OrderStateUpdater objects that share that same model and state.
 */
package ui.screen.order

import app.state.copy
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.rules.GeneralUtils
import app.rules.HintPopup
import app.rules.ResultDialog
import app.rules.WarningDialog
import app.rules.WarningV2Dialog
import app.support.ErrorMessages
import app.viewmodel.tasks.LoadPendingQuickOrderTask
import app.viewmodel.tasks.orderDetailContinuation
import com.py.hquc.hiwallet.model.OrderSavedModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.launch
import modifiers.LayoutHelpers
import theme.AppColors

@Composable
fun OrderScreen(rootController: NavHostController, model: OrderViewModel = viewModel(), savedStateViewModel: SavedStateViewModel) {
    val context = LocalContext.current
    val state = model.stateFlow.collectAsState()
    // Keyed on Unit, each effect starts once when the screen enters composition and is cancelled
    // when it leaves, so the collectors here and below stop with the screen.
    LaunchedEffect(Unit) {
        OrderCollector2(model, context, state, savedStateViewModel, rootController).execute()
    }
    LaunchedEffect(Unit) {
        collectOrderEvents(model)
    }
    LaunchedEffect(Unit) {
        // Restore the order passed through the saved state and load its details
        val key = savedStateViewModel.savedStateHandle.get<String>("order")
        // A missing or blank entry skips the restore entirely, leaving orderId and kind as the
        // state already holds them.
        if (key != null && !key.isBlank()) {
            val orderSavedModel = LayoutHelpers.fromJson(key, OrderSavedModel::class.java)
            // Setting orderId and kind first lets the Box below switch to the right screen family
            // before details arrive, and copy keeps every other field of the current state.
            model.updateState(
                state.value.copy(
                    orderId = orderSavedModel.id,
                    kind = orderSavedModel.kind
                )
            )
            val kind = orderSavedModel.kind
            val orderId = orderSavedModel.id
            // Kind 0 loads through orderDetailContinuation and any other kind through
            // LoadPendingQuickOrderTask; launching on viewModelScope lets the load finish even if
            // this effect is cancelled by leaving the screen.
            if (kind == 0) {
                model.viewModelScope.launch {
                    orderDetailContinuation(model, orderId)
                }
            } else {
                model.viewModelScope.launch {
                    LoadPendingQuickOrderTask(model, orderId)
                }
            }
        }
    }
    Box(Modifier
        .fillMaxSize()
        .background(AppColors.background)) {
        // Kind decides which model holds the trade type: kind 0 reads subOrderModel, others read
        // quickOrderModel. Type 1 shows the buy screen and 2 the sell screen; any other value
        // shows no order screen, while the dialogs below still render.
        if (state.value.kind == 0) {
            if (state.value.subOrderModel.tradeType == 1) {
                BuyOrderScreen(rootController, model, savedStateViewModel)
            }
            if (state.value.subOrderModel.tradeType == 2) {
                SellOrderScreen(rootController, model, savedStateViewModel)
            }
        } else {
            if (state.value.quickOrderModel.tradeType == 1) {
                BuyOrderQuickScreen(rootController, model, savedStateViewModel)
            }
            if (state.value.quickOrderModel.tradeType == 2) {
                SellOrderQuickScreen(rootController, model, savedStateViewModel)
            }
        }
        // Dialogs come after the screen inside the Box, so they draw on top of it; each flag is
        // checked on its own, so several can show at once.
        if (state.value.showBuyCancel) {
            WarningV2Dialog(
                stringResource(R.string.confirm_cancel_order_content),
                stringResource(R.string.confirm_cancel_order_text),
                onConfirm = OrderStateUpdater(model, state, 6),
                onCancel = OrderStateUpdater(model, state, 7)
            )
        }
        if (state.value.showSellCancel) {
            WarningDialog(
                stringResource(R.string.confirm_cancel_order_content),
                onConfirm = OrderStateUpdater(model, state, 8),
                onCancel = OrderStateUpdater(model, state, 9)
            )
        }
        if (state.value.isLoading) {
            GeneralUtils.LoadingDialog(OrderStateUpdater(model, state, 10))
        }
        // The shown text comes from ErrorMessages, which is given both the error code and msg from
        // state.
        if (state.value.error.isShow) {
            HintPopup.show(
                ErrorMessages.instance.resolveMessage(context, state.value.error.code, state.value.error.msg),
                stringResource(R.string.confirm),
                onDismiss = OrderStateUpdater(model, state, 11)
            )
        }
        // Unlike the plain error popup, this one also receives a NavigationAction on
        // rootController alongside its OrderStateUpdater.
        if (state.value.backError.isShow) {
            HintPopup.show(
                ErrorMessages.instance.resolveMessage(context, state.value.backError.code, state.value.backError.msg),
                stringResource(R.string.confirm),
                NavigationAction(rootController, 7),
                OrderStateUpdater(model, state, 12)
            )
        }
        if (state.value.saveSuccess) {
            ResultDialog(
                stringResource(R.string.save_to_album_success),
                stringResource(R.string.confirm),
                false,
                OrderStateUpdater(model, state, 13)
            )
        }
    }
}
