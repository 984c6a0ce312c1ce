package app.merchant.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.events.NotificationCollector
import app.rules.HintPopup
import app.rules.WarningDialog
import app.search.CustomButtons
import app.search.baseV3TitleBar
import app.state.copy
import app.support.ErrorMessages
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.MerchantCreditOrderModel
import com.py.hquc.hiwallet.viewmodel.MerchantOrderViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography

/**
 * 商户授信订单详情 (route merchant_order/{data}): the order saved under "merchant_order", its payment and
 * receipt accounts; while it waits for payment (status 5) the merchant marks it paid or cancels it.
 */
@Composable
fun MerchantOrderScreen(
    rootController: NavController,
    merchantOrderViewModel: MerchantOrderViewModel = viewModel(),
    viewModel: SavedStateViewModel
) {
    val context = LocalContext.current
    val uiState = merchantOrderViewModel.stateFlow.collectAsState()
    LaunchedEffect(Unit) {
        val json = viewModel.getSavedValue("merchant_order")
        if (json != null && !json.isBlank()) {
            val model = Gson().fromJson(json, MerchantCreditOrderModel::class.java)
            merchantOrderViewModel.updateState(uiState.value.copy(model = model))
        }
    }
    LaunchedEffect(Unit) { merchantOrderViewModel.events.collect(NotificationCollector(context, 1)) }
    val order = uiState.value.model
    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        baseV3TitleBar(
            modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),
            title = stringResource(R.string.order_detail_label),
            textColor = AppColors.titleText,
            leftIcon = R.drawable.ic_arrow_back,
            leftListener = { rootController.popBackStack() }
        )
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp).background(Color.White).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            MerchantOrderRow(stringResource(R.string.order_number_label), order.orderNumber) {
                merchantOrderViewModel.sendContent(context, order.orderNumber)
            }
            MerchantOrderRow(stringResource(R.string.need_pay_dollar), "${order.payAmount}")
            MerchantOrderRow(stringResource(R.string.bank_name_title), order.receiptBankName)
            MerchantOrderRow(stringResource(R.string.bank_account_name), order.receiptAccountName) {
                merchantOrderViewModel.sendContent(context, order.receiptAccountName)
            }
            MerchantOrderRow(stringResource(R.string.bank_card_account), order.receiptBankAccount) {
                merchantOrderViewModel.sendContent(context, order.receiptBankAccount)
            }
            MerchantOrderRow(stringResource(R.string.bank_branch_name_title), order.receiptBankBranch)
            MerchantOrderRow(
                stringResource(R.string.status_all),
                stringResource(
                    when (order.status) {
                        1 -> R.string.status_completed
                        2 -> R.string.status_cancel
                        3 -> R.string.status_process
                        else -> R.string.status_pay
                    }
                )
            )
        }
        if (order.status == 5) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                CustomButtons.colorButton(
                    modifier = Modifier.weight(1f).height(44.dp),
                    enabledColor = AppColors.secondary,
                    text = stringResource(R.string.confirm_cancel_order_text),
                    onClick = OrderStateUpdater(merchantOrderViewModel, uiState, 0)
                )
                CustomButtons.colorButton(
                    modifier = Modifier.weight(1f).height(44.dp),
                    text = stringResource(R.string.confirm),
                    onClick = OrderStateUpdater(merchantOrderViewModel, uiState, 1)
                )
            }
        }
    }
    if (uiState.value.showCancel) {
        WarningDialog(
            stringResource(R.string.confirm_cancel_order_content),
            onConfirm = OrderStateUpdater(merchantOrderViewModel, uiState, 3),
            onCancel = OrderStateUpdater(merchantOrderViewModel, uiState, 4)
        )
    }
    if (uiState.value.showPayBalance) {
        WarningDialog(
            stringResource(R.string.confirm_pay_balance_content),
            onConfirm = OrderStateUpdater(merchantOrderViewModel, uiState, 5),
            onCancel = OrderStateUpdater(merchantOrderViewModel, uiState, 6)
        )
    }
    if (uiState.value.error.isShow) {
        HintPopup.show(
            ErrorMessages.instance.resolveMessage(context, uiState.value.error.code, uiState.value.error.msg),
            stringResource(R.string.confirm),
            onDismiss = OrderStateUpdater(merchantOrderViewModel, uiState, 2)
        )
    }
}

@Composable
private fun MerchantOrderRow(label: String, value: String, onCopy: (() -> Unit)? = null) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, color = AppColors.secondaryText, style = AppTypography.styles.body1)
        Text(
            text = value,
            color = AppColors.titleText,
            style = AppTypography.styles.body1,
            modifier = if (onCopy != null) app.rules.clickableSingle(Modifier, onCopy) else Modifier
        )
    }
}
