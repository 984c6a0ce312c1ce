/*
 * Builds the buy-order screen from the view model's collected state. It runs a countdown whose
 * text feeds the main content, opens a bottom sheet on a counter-party event, and shows a
 * confirmation dialog while showPayBalance is set. Every user choice goes back through
 * viewModel.dispatch, so this composable only reads state and reacts to one-shot events.
 */
package ui.screen.order

import android.content.Context
import android.os.CountDownTimer
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.rules.WarningDialog
import theme.AppColors
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun BuyOrderScreen(rootController: NavController, viewModel: OrderViewModel, savedStateViewModel: SavedStateViewModel) {
  val context = LocalContext.current
  val state = viewModel.stateFlow.collectAsState()

  // bottom sheet.
  val bottomSheetState =
    rememberModalBottomSheetState(
      initialValue = ModalBottomSheetValue.Hidden,
      skipHalfExpanded = true
    )

  val scope = rememberCoroutineScope()

  // Countdown timer.
  var myCountDownTimer: CountDownTimer? = null

  // Time content.
  val timeContent = remember { mutableStateOf("") }

  // Countdown
  DisposableEffect(key1 = state.value.subOrderModel.status) {

    // Keyed on the sub-order status, so a status change disposes the old effect (cancelling its
    // timer) before a new countdown starts. The tick callback writes into remembered state, so the
    // text survives recomposition.
    myCountDownTimer = countdown(
      state.value.subOrderModel,
      // TimeText
      { timeContent.value = it },
    )

    onDispose {
      myCountDownTimer?.cancel()
    }
  }

  // Coroutine.
  LaunchedEffect(key1 = Unit) {

    // Keyed on Unit, so collection starts once and lasts while the screen is in composition;
    // collectLatest drops unfinished handling of an event when the next one arrives.
    viewModel.eventFlow
      .collectLatest {
        when (it) {
          // Show bottom sheet.
          is OrderUiState.NavigationEvent.CounterPartyEvent -> {
            // Launched in the composition scope so the sheet animation is not cancelled when
            // collectLatest receives another event.
            scope.launch {
              bottomSheetState.show()
            }
          }
        }
      }
  }

  ModalBottomSheetLayout(
    sheetContent = { BottomSheetContent(state, scope, bottomSheetState, viewModel, context) },
    sheetState = bottomSheetState,
    sheetBackgroundColor = Color.Transparent,
    scrimColor = AppColors.scrim,
  ) {

    // Main content.
    BuyOrderScreen(state, rootController, viewModel, context, savedStateViewModel, timeContent)
  }

  // dialog.
  if (state.value.showPayBalance) {
    // Confirming dispatches PayBalance with the sub-order amount and currency and the current
    // needPwd flag; cancelling dispatches ShowPayBalance(false), the flag this dialog is shown by.
    WarningDialog(
      text = stringResource(id = R.string.confirm_pay_balance_content),
      confirmAction = {
        viewModel.dispatch(
          OrderUiState.UiEvent.PayBalance(
            payBalance = TextField(state.value.subOrderModel.amount, state.value.subOrderModel.currency, ""),
            needPwd = state.value.needPwd
          )
        )
      },
      cancelAction = {
        viewModel.dispatch(
          OrderUiState.UiEvent.ShowPayBalance(false)
        )
      }
    )
  }
}
