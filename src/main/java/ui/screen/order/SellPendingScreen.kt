/*
 * Builds the sell-order entry form in Jetpack Compose, reading every displayed value from
 * `SellPendingViewModel.uiState` and passing each user edit back to the model, often with an
 * integer code that names the field or button. One-shot events from `model.event` drive the side
 * effects: navigating back, picking an image, asking for camera permission, handing a
 * face-verification payload to `savedStateViewModel`, and opening the completed page. Three
 * startup effects load the initial data, follow `certOrderId` from saved state, and push the
 * currency type into the model. Dialogs are drawn last in the root `Box`, so they overlay the form
 * whenever their state flags are set.
 */
package ui.screen.order

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavController
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import com.py.hquc.hiwallet.viewmodel.UiEvent
import com.qiyi.hiwallet.R
import app.rules.AmountFormatter
import app.rules.HintPopup
import app.rules.LoadingDialog
import app.rules.WarningDialog
import contract.ActivityForResultContract
import androidx.activity.result.contract.ActivityResultContracts
import app.proto.AppContainer
import app.events.types.BuyOrderEvent
import kotlinx.coroutines.CoroutineScope
import app.ui.item.MultipleSelPaymentItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.result.ActivityResultHelper
import theme.AppColors
import theme.AppTypography
import util.StringUtils
import app.search.CurrencyTypeDisplayTextView
import app.search.CustomButtons
import app.search.CustomInputView
import app.search.CustomRowView
import app.search.commonGridV2View
import com.py.hquc.hiwallet.model.PaymentSettingModel
import ui.screen.order.sellpending.*

@Composable
fun SellPendingScreen(
    rootController: NavController, rootViewModel: TradeRootViewModel, model: SellPendingViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel, currencyModel: CurrencyModel
) {
    // The plain `context` is what the model calls receive, and it also starts the system settings
    // activity from the permission dialog.
    val context = LocalContext.current
    // This cast throws `ClassCastException` if the screen is hosted outside a `FragmentActivity`.
    // The activity is used only to finish it when back navigation has nothing left to pop.
    val fragmentActivity = LocalContext.current as FragmentActivity
    // The scope is tied to this composition, so coroutines launched from event handlers are
    // cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // `state` is a delegated property, so every read calls `State.value`. Lambdas and the
    // long-running effects below therefore always see the latest snapshot, not the one from when
    // they were created.
    val state by model.uiState.collectAsState()

    // Launcher for the image picker. Its result callback is empty, so whatever the user picks is
    // not processed on this screen.
    val startForResult =
        ActivityResultHelper.rememberLauncher(ActivityForResultContract(), {})
    // Launcher for the camera permission request. The callback receives a map from permission name
    // to grant result and decides the next step.
    val startForCameraPermission =
        ActivityResultHelper.rememberLauncher(
            ActivityResultContracts.RequestMultiplePermissions(),
            { permissions ->
                val granted = permissions[Manifest.permission.CAMERA] ?: false
                if (granted) {
                    // `state.amountNumber` is read when the permission result arrives, so the
                    // amount passed is the one currently entered.
                    model.checkDlcFaceCertification(context, state.amountNumber)
                } else {
                    // On denial the model raises a flag that shows the `WarningDialog` at the
                    // bottom, which links to the app's system settings.
                    model.onShowPermissionSetting()
                }
            })


    // Keyed on `Unit`, this collector starts once when the screen enters composition and runs
    // until it leaves. `collectLatest` cancels the handler for an event still suspended when a
    // newer one arrives.
    LaunchedEffect(Unit) {
        // Three event kinds are handled. `openFaceVerify` stores a payload. `ExtraAction`
        // dispatches on the strings "back", "open_gallery" and "open_camera"; "back" finishes the
        // activity when `navigateUp` returns false, meaning no entry was popped. `BuyOrderEvent`
        // launches `SaveSellCompletedCoroutine` with a fresh `mutableStateOf` holding
        // `uiState.value` as it is at that moment, so later state changes do not reach it.
        model.event.collectLatest { it ->
            when (it) {
                is UiEvent.openFaceVerify -> {
                    // While `isLoading` is true the event is dropped, not queued. It is not
                    // retried when loading ends.
                    if (!state.isLoading) {
                        // The payload is written under "pending_sell_request" before
                        // `updateDlcComplate` is called, so that key already holds it when the
                        // root view model is updated.
                        savedStateViewModel.setValue("pending_sell_request", it.data)
                        rootViewModel.updateDlcComplate()
                    }

                }

                is UiEvent.ExtraAction -> when (it.action) {
                    "back" -> if (!rootController.navigateUp()) fragmentActivity.finish()

                    "open_gallery" -> {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.setType("image/*")
                        startForResult.launch(intent)
                    }

                    "open_camera" -> coroutineScope.launch {
                        // Only the camera is requested. The callback defined with
                        // `startForCameraPermission` decides between face certification and the
                        // settings prompt.
                        startForCameraPermission.launch(arrayOf(Manifest.permission.CAMERA))
                    }
                }

                // the order is posted: its completed page
                BuyOrderEvent -> coroutineScope.launch(block = SaveSellCompletedCoroutine(mutableStateOf(model.uiState.value), savedStateViewModel, rootController, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    LaunchedEffect(Unit) {
        // The loader runs once on first composition, with access to saved state, the model and the
        // context.
        SellPendingLoader(savedStateViewModel, model, context).load()
    }

    LaunchedEffect(Unit) {
        // `getValue` can return null, and in that case nothing is collected. Otherwise the
        // returned flow is collected for the life of the screen.
        val certOrderId = savedStateViewModel.getValue<String>("certOrderId")
        // Each new id replaces the previous one. With `collectLatest`, a load still suspended for
        // an older id is cancelled.
        certOrderId?.collectLatest { it ->
            if (!StringUtils.isEmpty(it)) {
                model.loadPendingSell(context, it)
            }

        }
    }

    // The effect restarts only when a `currencyModel` that differs by `equals` is passed in. A
    // change inside the same instance does not push a new type.
    LaunchedEffect(currencyModel) {
        model.updateCurrencyType(currencyModel.currencyType())
    }


    // The `Box` lets the dialogs declared after the form column draw on top of it.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The column splits into a weighted scroll area and a fixed "next" row, which keeps the
        // button visible while the form scrolls.
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // `weight(1f)` gives the scroll area all height the bottom row leaves free. Without
            // the weight, `verticalScroll` would take unbounded height and push the button off
            // screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // Padding comes before background, so the 9dp acts as an outer margin and only the
                // inner area is white.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(9.dp)
                        .background(Color.White)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            // 标题
                            Text(
                                text = stringResource(id = R.string.sell_out),
                                color = AppColors.textPrimary(),
                                style = AppTypography.typography().h2
                            )

                            // The currency label and icon both follow `state.currencyType`, so the
                            // heading updates when `updateCurrencyType` changes it.
                            CurrencyTypeDisplayTextView(state.currencyType)

                            // 判断状态，显示对应图标
                            val resId = when (state.currencyType) {
                                // Type 1 picks `ic_cnyt2`, type 2 picks `ic_usdt2`, and any other
                                // value maps to 0.
                                1 -> R.drawable.ic_cnyt2
                                2 -> R.drawable.ic_usdt2
                                else -> 0
                            }
                            // Resource id 0 is not a valid drawable, so no icon is drawn for
                            // unknown types instead of passing it to `vectorResource`.
                            if (resId != 0) {
                                Image(
                                    modifier = Modifier.size(16.dp), imageVector = ImageVector.vectorResource(id = resId), contentDescription = ""
                                )
                            }
                        }

                        // The weighted column takes the row width left after the title group. The
                        // field shows `amountDisplay`, while `onAmountChanged` receives the new
                        // text and the current `amountNumber`, so the model keeps a display form
                        // and a raw form of the amount.
                        Column(
                            modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            // 数字输入框（无边框、右对齐）
                            BasicTextField(
                                value = state.amountDisplay, onValueChange = { model.onAmountChanged(it, state.amountNumber) }, textStyle = AppTypography.inputTypography().h2.copy(
                                    color = AppColors.inputText(), textAlign = TextAlign.End
                                ), keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Number, imeAction = ImeAction.Done
                                ), keyboardActions = KeyboardActions {
                                    // Focus is cleared first, which hides the keyboard, then the
                                    // model is told that entry is finished, using the raw amount.
                                    focusManager.clearFocus()
                                    model.onAmountDone(state.amountNumber)
                                }, singleLine = true, decorationBox = { innerTextField ->
                                    Box(contentAlignment = Alignment.CenterEnd) {
                                        // The placeholder is driven by `amountNumber`, not by the
                                        // displayed text, and is drawn under the field in the same
                                        // `Box`.
                                        if (state.amountNumber.isEmpty()) {
                                            Text(
                                                text = stringResource(id = R.string.input_amount_str), color = AppColors.textHint(), style = AppTypography.typography().h2
                                            )
                                        }
                                        // `innerTextField` must be invoked for the field to render
                                        // and take input. The placeholder only sits behind it.
                                        innerTextField()
                                    }
                                }
                            )

                            // 提示文字
                            val i = if (state.currencyType == 2) R.string.usdt_transfer_quantity_hint else R.string.buy_sell_quantity_hint
                            // The hint follows the currency: type 2 gets
                            // `usdt_transfer_quantity_hint` and every other type gets
                            // `buy_sell_quantity_hint`.
                            Text(
                                text = stringResource(i), color = AppColors.textHint(), style = AppTypography.typography().caption
                            )

                        }
                    }

                    // The divider separates the amount row from the quick-pick grid below.
                    Divider(color = AppColors.gray(), thickness = 1.dp)
                    // The grid is composed only when `quickList` has entries, with `amountText` as
                    // its title.
                    if (!state.quickList.isEmpty()) {
                        commonGridV2View(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp), list = state.quickList, title = state.amountText
                        ) {
                            // The clicked item is passed together with the whole current list.
                            model.commonGridViewV2Handle(it, state.quickList)
                        }
                    }
                }

                Spacer(modifier = Modifier.padding(8.dp))
                // The unit-price input exists only for type 2.
                if (state.currencyType == 2) {
                    // `onInputChanged` names the field by code: 3 is unit price here, 5 is minimum
                    // unit price and 6 is the editable fee.
                    CustomInputView.basicWithSymbolInput(
                        title = stringResource(id = R.string.price_per_unit_label),
                        hintText = stringResource(R.string.input_price_hint),
                        rightText = stringResource(R.string.rmb), isNumber = true,
                        value = state.amountPriceText,
                        onValueChange = { model.onInputChanged(it, 3) },
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Number, imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions { focusManager.clearFocus() }
                    )
                    // This extra spacer is added only with the price field, so the gap stays the
                    // same when it is hidden.
                    Spacer(modifier = Modifier.padding(8.dp))
                }
                // 下拉选择
                val options = listOf(
                    stringResource(R.string.restrict_block_full_transactions), stringResource(R.string.multiple_small_transactions_allows)

                )
                // The order padding, background, padding gives a 9dp outer margin, a white fill,
                // then 16dp horizontal and 4dp vertical inner spacing.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(9.dp)
                        .background(Color.White)
                        .padding(
                            horizontal = 16.dp, vertical = 4.dp
                        ), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically
                ) {

                    // The options are rebuilt from string resources on each composition. The model
                    // receives the full option list plus the selected item.
                    CustomRowView.spinnerRowV2(
                        options = options,
                        modifier = Modifier.weight(1f),
                        onItemSelected = { model.onSpinnerChanged(options, it) }
                    )

                    // When `isSplit` is true, a divider and a minimum-unit-price input (code 5)
                    // share the row with the spinner, each weighted to half.
                    if (state.isSplit) {
                        Text(
                            text = "|", color = AppColors.textHint(), style = AppTypography.typography().h3
                        )

                        CustomInputView.basicInputV2(
                            modifier = Modifier.weight(1f), title = stringResource(R.string.min_price_per_unit), hint = "0",
                            value = state.minPriceText,
                            onValueChange = { model.onInputChanged(it, 5) },
                            keyboardOptions = KeyboardOptions.Default.copy(
                                keyboardType = KeyboardType.Number, imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions { focusManager.clearFocus() }
                        )
                    }
                }

                Spacer(modifier = Modifier.padding(8.dp))
                // `canChangeFee` switches between this editable fee input (code 6) and the
                // read-only fee row below. Exactly one of the two is shown.
                if (state.canChangeFee) {
                    CustomInputView.feeInput(
                        title = stringResource(R.string.fee_label),
                        hintText = stringResource(R.string.input_fee_hint),
                        value = state.feeText,
                        onValueChange = { it ->
                            model.onInputChanged(it, 6)

                        },
                        iconRes = R.drawable.ic_notice,
                        popText = stringResource(R.string.fee_pop_hint),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Number, imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions { focusManager.clearFocus() }

                    )
                    // This spacer, like the one after the price field, appears only together with
                    // the optional input.
                    Spacer(modifier = Modifier.padding(8.dp))
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(9.dp)
                        .background(AppColors.gray())
                        .padding(16.dp), verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // 手续费
                    if (!state.canChangeFee) {
                        // A non-null fee is formatted by `AmountFormatter.format` with 2 decimals
                        // and followed by " %". A null fee shows an empty value.
                        CustomRowView.commonNoBgPopInfoRow(
                            title = stringResource(R.string.fee_label),
                            value = if (state.fee != null) "${
                                AmountFormatter.format(
                                    state.fee!!, 2
                                )
                            } %" else "",
                            iconRes = R.drawable.ic_notice,
                            popText = stringResource(R.string.fee_pop_hint),
                            popOffset = IntOffset(-20, -200),
                            rightContent = stringResource(R.string.auto_calculation_hint)
                        )
                    }
                    // 预计剩余
                    CustomRowView.commonNoBgPopInfoRow(
                        title = stringResource(R.string.expect_remaining_dollar), value = state.keepAmount, iconRes = R.drawable.ic_notice,
                        popText = stringResource(R.string.remain_amount_pop_hint), popOffset = IntOffset(-20, -200),
                        rightContent = stringResource(R.string.auto_calculation_hint)
                    )
                    // 预计获得
                    CustomRowView.commonRowV2(
                        modifier = Modifier.fillMaxWidth(),
                        title = stringResource(R.string.expect_get_dollar), value = if (!StringUtils.isEmpty(state.fiatMoney)) stringResource(
                            R.string.two_params, stringResource(R.string.rmb), state.fiatMoney
                        ) else "", rightContent = stringResource(R.string.auto_calculation_hint)
                    )

                    // `changeAmount` is shown as stored, without formatting, and is labelled as
                    // auto-calculated like the rows above.
                    CustomRowView.commonRowV2(
                        modifier = Modifier.fillMaxWidth(),
                        title = stringResource(R.string.buy_coin_expect_dollar_title), value = state.changeAmount, rightContent = stringResource(R.string.auto_calculation_hint)
                    )
                }
                // 按钮
                Spacer(modifier = Modifier.padding(8.dp))
                // `onButtonClick` is shared by three actions: code 0 is this trial calculation, 1
                // is "next" and 2 is confirming the expiry dialog.
                CustomButtons.outlineButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    borderColor = AppColors.primary(),
                    text = stringResource(R.string.trial_calculation),
                    textColor = AppColors.primary(),
                    onClick = { model.onButtonClick(context, 0) })
                // Spacers and a divider separate the calculation block from the payment section.
                Spacer(modifier = Modifier.padding(8.dp))
                Divider(color = AppColors.gray(), thickness = 1.dp)
                Spacer(modifier = Modifier.padding(8.dp))
                // The payment-method card repeats the same margin-then-white-background pattern as
                // the amount card.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(9.dp)
                        .background(Color.White)
                ) {
                    // The header row puts the title and badge on the left and the settings link on
                    // the right.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = stringResource(R.string.trade_method), color = AppColors.textPrimary(), style = AppTypography.typography().h3
                            )
                            // The badge background uses a 6dp rounded shape with 2dp inner padding
                            // around white text.
                            Box(
                                modifier = Modifier
                                    .background(AppColors.textHint(), RoundedCornerShape(6.dp))
                                    .padding(2.dp), contentAlignment = Alignment.Center
                            ) {
                                Text(text = stringResource(R.string.multiple_optional), color = Color.White, style = AppTypography.typography().body2)
                            }
                        }

                        // 设置收款方式
                        Row(
                            modifier = Modifier.clickable { rootController.navigate("payment_setting") },
                            horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Tapping the parent row navigates `rootController` to the
                            // "payment_setting" route.
                            Text(
                                text = stringResource(R.string.setting), color = AppColors.textHint(), style = AppTypography.typography().button
                            )
                            Image(
                                modifier = Modifier.size(10.dp), imageVector = ImageVector.vectorResource(id = R.drawable.ic_right_arrow3), contentDescription = "ic_right_arrow3"
                            )
                        }

                    }

                    // The divider separates the header from the list of methods.
                    Divider(color = AppColors.gray(), thickness = 1.dp)

                    // One item is composed per entry in `paymentMethodList`. Both callbacks pass
                    // the tapped item and the current state snapshot, and the second adds a third
                    // argument of 1 so the model can tell the two actions apart.
                    for (payment in state.paymentMethodList) {
                        MultipleSelPaymentItem(2, payment as PaymentSettingModel, {
                            model.onPaymentItemClick(it, state)
                        }, {
                            model.onPaymentItemClick(it, state, 1)
                        })
                    }
                }
            }

            // This spacer sits outside the scroll area, so it always separates the form from the
            // bottom button.
            Spacer(modifier = Modifier.padding(8.dp))

            // 下一步
            Row(
                modifier = Modifier
                    .fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The button is disabled until the model sets `isNextEnabled`. A click sends code
                // 1 to `onButtonClick`.
                CustomButtons.colorButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    enabled = state.isNextEnabled,
                    text = stringResource(id = R.string.next),
                    onClick = { model.onButtonClick(context, 1) }
                )
            }
        }

        // Cancelling the loading dialog notifies the model through `onLoadingCancelled`. The
        // dialog stays up for as long as `showLoading` is true.
        if (state.showLoading) {
            LoadingDialog {
                model.onLoadingCancelled()
            }
        }
        // The text is resolved by `AppContainer.errorMessages()` from the code, priority and
        // fallback `msg`. The popup is recomposed on every pass until `clearError` resets
        // `isShow`.
        if (state.error.isShow) {
            val msg = AppContainer.errorMessages()
                .resolveMessage(state.error.code, state.error.priority, context, state.error.msg)
            HintPopup.show(
                msg = msg,
                confirmText = stringResource(id = R.string.confirm),
                onConfirm = { model.clearError() }
            )
        }
        // showExpiredHint
        if (state.showExpiredHint.isShow) {
            // All text and styling of the expiry dialog come from the state object, so the model
            // controls its wording and highlighted span.
            val ex = state.showExpiredHint
            // Confirming sends code 2 to `onButtonClick`. Dismissing clears the dialog through
            // `onDialogDismiss`.
            AmountFormatter.spanTextDialog(
                title = ex.title, desc = ex.text, spanText = ex.spanText, spanColor = ex.spanColor, confirmText = stringResource(
                    id = R.string.confirm
                ), onConfirm = { model.onButtonClick(context, 2) }, onDismiss = { model.onDialogDismiss() })
        }
        // face check fail
        if (state.faceAlarm.isShow) {
            // The dialog is not cancelable and takes only a dismiss callback, so `onDialogDismiss`
            // is the single way to close it.
            AmountFormatter.alertDialog(
                title = stringResource(R.string.face_detect_fail_title), desc = stringResource(R.string.face_detect_fail_content), confirmText = stringResource(
                    id = R.string.confirm
                ), cancelable = false, onDismiss = { model.onDialogDismiss() })
        }
        //  需要打开相机权限
        if (state.showPermissionSetting) {
            // Confirming first clears the flag, then opens the system page for this app's package,
            // where the camera permission can be granted. The dialog is already gone when the user
            // returns.
            WarningDialog(
                message = stringResource(
                    id = R.string.permission_setting_content,
                    "相机"
                ), onConfirm = {
                    model.onDialogDismiss()
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                }, onDismiss = { model.onDialogDismiss() })
        }
    }
}
