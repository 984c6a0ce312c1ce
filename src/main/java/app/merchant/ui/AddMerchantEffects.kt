package app.merchant.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.nav.PermissionRequester
import app.rules.clickableSingle
import app.state.AddMerchantUiState
import app.state.MerchantManagerUiState
import app.state.copy
import app.support.ErrorMessages
import app.viewmodel.tasks.AddMerchantSubmitJob
import app.api.MerchantCreditRemote
import app.events.types.SessionExpiredEvent
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.viewmodel.tasks.addMerchantLoadCardsCoroutine
import app.viewmodel.tasks.addMerchantSubmitTask2
import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.viewmodel.AddMerchantViewModel
import com.py.hquc.hiwallet.viewmodel.MerchantManagerViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography

/*
 * The add-merchant and merchant-manager screens' effects and sheet contents named by their screens:
 * loading the pay and receive accounts, collecting the view models' events, the order confirm sheet.
 */

/** Collects the add-merchant events (confirm sheet, biometric prompt, opened order) for the screen. */
@OptIn(ExperimentalMaterialApi::class)
suspend fun CollectCardViEffect(
    viewModel: AddMerchantViewModel,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    savedState: SavedStateViewModel,
    navController: NavController,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    activity: FragmentActivity
) {
    @Suppress("UNCHECKED_CAST")
    CollectOrderStateEffect(viewModel, scope, sheetState, savedState, navController, launcher as PermissionRequester, activity)
}

/** Fills the quick amounts of the amount input. */
suspend fun CollectMerchantEffect(viewModel: AddMerchantViewModel) {
    viewModel.state.update {
        it.copy(quickList = listOf("100", "200", "300", "500", "1000", "2000", "3000", "5000", "10000", "20000", "30000", "50000"))
    }
}

/** Loads the payment accounts of the pay method bar. */
suspend fun CollectOrderStateEffect(viewModel: AddMerchantViewModel) {
    addMerchantLoadCardsCoroutine(viewModel)
}

/** Loads the platform's receiving accounts (the system banks) of the receive method bar; the preset one is selected. */
suspend fun InitMerchantJob(viewModel: AddMerchantViewModel) {
    val response = withContext(Dispatchers.IO) { MerchantCreditRemote().getAccountSummary() }
    when (response.code) {
        200 -> {
            val list = (response.data as List<*>?)?.filterIsInstance<BankCardModel>() ?: return
            viewModel.state.update { it.copy(receiveList = list) }
            list.firstOrNull { it.preset }?.let { card -> viewModel.state.update { it.copy(selReceiveCard = card) } }
        }
        10007 -> SessionManager.expiredFlow().postEvent(SessionExpiredEvent)
    }
}

/** The amount input: takes [input] when it is blank or a number up to 1,000,000 with at most two decimals. */
fun AddMerchantViewModel.onBuyAmountChanged(input: String) {
    AddMerchantInputHandler(this, object : State<AddMerchantUiState> {
        override val value: AddMerchantUiState get() = uiState.value
    }, 0)(input)
    state.update { it.copy(canNext = canSubmit(it)) }
}

/** Selects the payment account [id] of the pay method list. */
fun AddMerchantViewModel.selectCard(id: Int) {
    val card = uiState.value.payMethodList.filterIsInstance<BankCardModel>().firstOrNull { it.id == id } ?: return
    state.update { it.copy(selPayCard = card) }
    state.update { it.copy(canNext = canSubmit(it)) }
}

/** Selects the receiving bank card [id] of the receive list. */
fun AddMerchantViewModel.selectReceiveCard(id: Int) {
    val card = uiState.value.receiveList.filterIsInstance<BankCardModel>().firstOrNull { it.id == id } ?: return
    state.update { it.copy(selReceiveCard = card) }
    state.update { it.copy(canNext = canSubmit(it)) }
}

internal fun canSubmit(s: AddMerchantUiState): Boolean =
    (s.amountText.toDoubleOrNull() ?: 0.0) > 0.0 && s.selPayCard.id != 0 && s.selReceiveCard.id != 0

/** The next step: builds the request and opens the confirm sheet. */
fun AddMerchantViewModel.next() {
    viewModelScope.launch { addMerchantSubmitTask2(this@next) }
}

/** The order confirm sheet: amount, pay and receive accounts, the trade password and the submit button. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ColumnScope.MerchantSheetContent(
    sheetState: ModalBottomSheetState,
    uiState: State<AddMerchantUiState>,
    scope: CoroutineScope,
    viewModel: AddMerchantViewModel,
    context: Context
) {
    var password by remember { mutableStateOf("") }
    val request = uiState.value.request
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 9.dp, topEnd = 9.dp))
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(stringResource(R.string.build_new_order), color = AppColors.titleText, style = AppTypography.typography.h2)
        SheetRow(stringResource(R.string.buy_in_label), request.amount.toString())
        SheetRow(stringResource(R.string.buy_coin_pay_method_title), "${request.payBankCard.bankName} ${request.payBankCard.bankAccount}")
        SheetRow(stringResource(R.string.receive_account_method), "${request.receiveBankCard.bankName} ${request.receiveBankCard.bankAccount}")
        Text(stringResource(R.string.pending_buy_order_trade_password_title), color = AppColors.titleText, style = AppTypography.typography.h3)
        BasicTextField(
            value = password,
            onValueChange = { password = it },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(9.dp))
                .background(AppColors.fieldBackground)
                .padding(12.dp)
        )
        if (uiState.value.error.isShow) {
            Text(
                ErrorMessages.instance.resolveMessage(context, uiState.value.error.code, uiState.value.error.msg),
                color = Color.Red,
                style = AppTypography.typography.caption
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(9.dp))
                .background(if (password.isBlank()) AppColors.divider else AppColors.primary)
                .clickableSingle(onClick = {
                    if (password.isNotBlank()) {
                        viewModel.viewModelScope.launch { AddMerchantSubmitJob(false, viewModel, request, password) }
                    }
                }),
            contentAlignment = Alignment.Center
        ) {
            Text(stringResource(R.string.confirm), color = Color.White, style = AppTypography.typography.button)
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .clickableSingle(onClick = ActionLauncher(scope, sheetState, 0)),
            contentAlignment = Alignment.Center
        ) {
            Text(stringResource(R.string.cancel), color = AppColors.textSecondary, style = AppTypography.typography.button)
        }
    }
}

@Composable
private fun SheetRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = AppColors.textSecondary, style = AppTypography.typography.h3)
        Text(value, color = AppColors.titleText, style = AppTypography.typography.h3)
    }
}

/** The manager's effects: a finished filter query ([app.viewmodel.tasks.ReadyEvent]) closes the filter sheet. */
@OptIn(ExperimentalMaterialApi::class)
suspend fun MerchantSheetCollector(viewModel: MerchantManagerViewModel, sheetState: ModalBottomSheetState) {
    viewModel.effectFlow.collect { sheetState.hide() }
}

/** The first load of the manager's list: the orders of the current filter. */
fun OrderStateLoader(viewModel: MerchantManagerViewModel, context: Context, state: State<MerchantManagerUiState>) {
    viewModel.loadCreditOrders(state.value.statusIndex, state.value.timeIndex, context, state.value.startDate, state.value.endDate)
}

/** The filter sheet's apply: status [status], period [period] and the custom dates. */
fun MerchantManagerViewModel.setTradeStatus(context: Context, status: Int, period: Int, start: String, end: String) =
    loadCreditOrders(status, period, context, start, end)

/** The sheet keeps its own choice unless the applied status was reset to all. */
val MerchantManagerUiState.isUpdateStatus: Boolean get() = statusIndex == 0

/** The sheet keeps its own period unless the applied period was reset to the first. */
val MerchantManagerUiState.isUpdatePeriod: Boolean get() = timeIndex == 0

/** The applied custom dates, start and end, or empty when none are set. */
val MerchantManagerUiState.filterDateRange: List<String>
    get() = if (!startDate.isNullOrEmpty() && !endDate.isNullOrEmpty()) listOf(startDate, endDate) else emptyList()
