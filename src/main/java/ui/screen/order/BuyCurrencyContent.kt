/*
 * Renders the buy-currency order screen from a BuyCurrencyUiState snapshot and sends every user
 * action back to BuyCurrencyViewModel. A fixed header (title bar, currency and order number) sits
 * above a scrolling body, and a Next button is pinned below it. The body holds the amount input, a
 * card of computed values, the trial-calculation button, the payment-method picker and a payment
 * deadline hint. Every value is read from uiState.value on each recomposition, so the view model
 * changes the screen only by publishing new state. Button and dialog callbacks come from
 * BuyCurrencyActions and BuyCurrencyStateUpdate, chosen by an integer code, and after the layout
 * each dialog appears whenever its own flag in state is set.
 */
package ui.screen.order

import app.state.copy
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavController
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import app.state.BuyCurrencyUiState
import app.device.UiHelpers
import app.rules.AmountFormatter
import app.rules.LoadingDialog
import app.rules.WarningDialog
import app.rules.HintPopup
import app.search.baseV2TitleBar
import app.search.CustomRowView
import app.search.CustomButtons
import theme.AppColors
import theme.AppTypography
import util.StringUtils
import app.support.ErrorMessages

/**
 * 买币页面内容
 */
@Composable
fun BuyCurrencyContent(
    uiState: State<BuyCurrencyUiState>,
    context: Context,
    navController: NavController,
    viewModel: BuyCurrencyViewModel,
    savedStateViewModel: SavedStateViewModel,
) {
    // The outer column fills the width with 16dp side padding and 24dp bottom padding, and stacks
    // header, scrolling body and bottom button in that order.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp,
                bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // Back in the title bar only pops the navigation stack; nothing in the view model is reset
        // here.
        baseV2TitleBar(title = stringResource(id = R.string.spot_goods), backListener = {
            navController.navigateUp()
        })
        Spacer(Modifier.height(8.dp))
        // The header row is fixed at 48dp and does not scroll with the body below it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // currencyType picks the label: 1 shows CNYT, 2 shows USDT(TRC20), and any other
                // value leaves this text empty while the separator and order number still render.
                Text(
                    text = when (uiState.value.model.currencyType) {
                        1 -> "CNYT"
                        2 -> "USDT(TRC20)"
                        else -> ""
                    },
                    color = AppColors.titleText,
                    style = AppTypography.headerTypography.h3.copy(fontSize = 16.sp)
                )
                Text(
                    text = "|",
                    color = AppColors.titleText,
                    style = AppTypography.headerTypography.h3.copy(fontSize = 16.sp)
                )
                Text(
                    text = uiState.value.model.orderNumber,
                    color = AppColors.titleText,
                    style = AppTypography.headerTypography.h3.copy(fontSize = 16.sp)
                )
            }
        }
        Divider(
            color = AppColors.line,
            thickness = 1.dp
        )
        Spacer(Modifier.height(8.dp))
        // weight(1f) gives this scrolling column all the height left after header and footer, so
        // the Next button stays at the bottom and only the middle part scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(state = rememberScrollState())
        ) {
            // A split order shows the amount input with quick picks, otherwise the plain amount
            // input; both receive the view model directly.
            if (uiState.value.model.isSplit) {
                AmountWithQuickView(viewModel)
            } else {
                AmountView(viewModel)
            }
            Spacer(Modifier.height(8.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.line, RoundedCornerShape(9.dp))
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // The unit price row appears only for currencyType 2; amountPrice is formatted
                // with scale 2 and joined to the currency label through the two_params string.
                if (uiState.value.model.currencyType == 2)
                    CustomRowView.commonRowV2(
                        modifier = Modifier.fillMaxWidth(),
                        start = stringResource(id = R.string.price_per_unit_label),
                        end = stringResource(id = R.string.two_params, stringResource(id = R.string.rmb), AmountFormatter.format(uiState.value.model.amountPrice,2)),
                        endSub = stringResource(id = R.string.auto_calculation_hint)
                    )
                val feeLabel = stringResource(id = R.string.fee_label)
                val fee = uiState.value.model.fee
                val feeAmount = uiState.value.model.feeAmount
                // The result hinges on feeAmount first: when it is null the row is blank whatever
                // fee holds. With feeAmount set and fee null only the formatted amount shows; with
                // both set, e.g. feeAmount 3.5 and fee 0.6, it shows the amount followed by the
                // percentage in parentheses, each passed through AmountFormatter.format with scale
                // 2.
                val feeShow =
                    if (uiState.value.model.feeAmount == null) ""
                    else if (fee == null && feeAmount == null) ""
                    else if (fee == null) {
                        if (feeAmount == null) ""
                        else AmountFormatter.format(feeAmount,2)
                    } else {
                        if (feeAmount == null) AmountFormatter.format(fee.toDouble(),2)+" %"
                        else "${AmountFormatter.format(feeAmount.toDouble(),2)}(${AmountFormatter.format(fee.toDouble(),2)} %)"
                    }
                // popOffset shifts the fee explanation popup 20 pixels left and 200 pixels up from
                // where the row would place it.
                CustomRowView.commonNoBgPopInfoRow(
                    start = feeLabel,
                    end = feeShow,
                    icon = R.drawable.ic_notice,
                    infoLabel = stringResource(id = R.string.fee_pop_hint),
                    popOffset = IntOffset(-20, -200),
                    endSub = stringResource(id = R.string.auto_calculation_hint)
                )

                // An empty fiatMoney is passed through unchanged so the row stays blank; a
                // non-empty value is prefixed with the currency label through two_params.
                val payMent = if (StringUtils.isEmpty(uiState.value.fiatMoney)) {
                    uiState.value.fiatMoney
                } else {
                    stringResource(
                        id = R.string.two_params,
                        stringResource(id = R.string.rmb),
                        uiState.value.fiatMoney
                    )
                }
                CustomRowView.commonRowV2(
                    modifier = Modifier.fillMaxWidth(),
                    start = stringResource(id = R.string.need_pay_dollar),
                    end = payMent,
                    endSub = stringResource(id = R.string.auto_calculation_hint)
                )

                // changeAmount is shown exactly as held in state, with no formatting applied here.
                CustomRowView.commonRowV2(
                    modifier = Modifier.fillMaxWidth(),
                    start = stringResource(id = R.string.increase_amount_label),
                    end = uiState.value.changeAmount,
                    endSub = stringResource(id = R.string.auto_calculation_hint)
                )
            }

            Spacer(Modifier.height(8.dp))
            // Trial calculation fires action code 0; its results reach the rows above only through
            // the next uiState.
            CustomButtons.outlineButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                color = AppColors.primary,
                textColor = AppColors.primary,
                text = stringResource(id = R.string.trial_calculation),
                onButtonClick = BuyCurrencyActions(viewModel,context,0)
            )

            Spacer(modifier = Modifier.padding(8.dp))
            Divider(
                color = AppColors.line,
                thickness = 1.dp
            )
            Spacer(Modifier.height(8.dp))
            PayMethodView(navController,savedStateViewModel,viewModel)
            Spacer(modifier = Modifier.padding(8.dp))
            // A paymentHour of 0 hides the deadline hint entirely; any other value is inserted
            // into the payment_hour_content text.
            if (uiState.value.model.paymentHour != 0) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.line, RoundedCornerShape(9.dp))
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(
                        space = 4.dp,
                        alignment = Alignment.CenterHorizontally
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_alarm),
                        contentDescription = "ic_alarm",
                        modifier = Modifier.size(16.dp)
                    )
                    Text(
                        text = stringResource(
                            id = R.string.payment_hour_content,
                            uiState.value.model.paymentHour
                        ),
                        color = AppColors.hintText,
                        style = AppTypography.bodyTypography.caption
                    )
                }
                Spacer(Modifier.height(8.dp))
            }
        }

        Spacer(modifier = Modifier.padding(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Next is clickable only while canNext is true and then fires action code 1.
            CustomButtons.gradientButton(
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp),
                enable = uiState.value.canNext,
                text = stringResource(id = R.string.next),
                onButtonClick = BuyCurrencyActions(viewModel,context,1)
            )
        }
    }
    // The dialogs sit outside the column so they overlay the layout; each has its own flag, so
    // several can be on screen together if state sets more than one.
    if (uiState.value.isLoading) {
        // The loading dialog's callback applies state update code 0.
        LoadingDialog(BuyCurrencyStateUpdate(viewModel,uiState,0))
    }
    // ErrorMessages builds the shown text from code, priority and msg; confirming applies state
    // update code 1.
    if (uiState.value.error.isShow) {
        val code=uiState.value.error.code
        val msg=uiState.value.error.msg
        HintPopup.popup(
            message = ErrorMessages.resolveMessage(code,uiState.value.error.priority,context,msg),
            okText = stringResource(id = R.string.confirm),
            onOkClick = BuyCurrencyStateUpdate(viewModel,uiState,1)
        )
    }
    // The alarm dialog sends its negative button to action code 2 and its positive button to state
    // update code 2, so the two buttons reach the view model by different paths.
    if(uiState.value.showAlarm.isShow){
        val showAlarm=uiState.value.showAlarm
        AmountFormatter.spanTextDialog(
            bigWord = showAlarm.title,
            smallWord = showAlarm.text,
            spanText = showAlarm.spanText,
            onNegativeClicked = BuyCurrencyActions(viewModel,context,2),
            onPositiveClicked = BuyCurrencyStateUpdate(viewModel,uiState,2)
        )
    }
    /**
     * 人脸识别弹框
     */
    if(uiState.value.faceAlarm.isShow){
        // The face detection failure dialog has no cancel button; confirm is the only way out and
        // applies state update code 3.
        AmountFormatter.messageDialog(
            bigWord = stringResource(id = R.string.face_detect_fail_title),
            smallWord = stringResource(id = R.string.face_detect_fail_content),
            okButton = stringResource(id = R.string.confirm),
            showCancelButton = false,
            onPositiveClicked = BuyCurrencyStateUpdate(viewModel,uiState,3)
        )
    }
    /**
     * 权限设置弹框
     */
    if(uiState.value.showPermissionSetting.isShow){
        // text is inserted as the argument of the permission message.
        val text=uiState.value.showPermissionSetting.text
        WarningDialog(
            message = stringResource(id = R.string.permission_setting_content,text),
            onConfirm = { BuyCurrencyStateUpdate(viewModel,uiState,4)(); UiHelpers.openAppSettings(context as android.app.Activity) },
            onDismiss = BuyCurrencyStateUpdate(viewModel,uiState,4)
        )
    }
}
