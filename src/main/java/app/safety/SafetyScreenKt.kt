/*
 * Renders the security-center screen from SafetyViewModel's state flow and turns every tap into a
 * model.setVerifyTag call made of a string tag and a boolean. Three launched effects drive the
 * data side: a one-time event handler, a handler that re-runs whenever the user info changes, and
 * a one-time initial load. The composable keeps no state of its own. The verification label, both
 * biometric switches and which dialogs appear are all read from the collected state, so the view
 * changes only after the model emits a new state. Navigation goes through the passed
 * NavHostController, either back with popBackStack or forward to the two password-edit routes.
 */
package app.safety

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.rules.WarningDialog
import app.rules.ResultDialog
import app.rules.clickableSingle
import androidx.navigation.NavHostController
import com.py.hquc.hiwallet.viewmodel.SafetyViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import component.CommonButton
import app.search.CommonArrowRow
import component.SettingValueItem
import component.SwitchButton
import app.search.TitleBar
import dialog.TipDialog
import theme.AppTypography
import theme.BackgroundColor
import theme.ButtonColor
import theme.DividerColor
import theme.MainColor
import theme.SuccessColor
import theme.TextHint
import theme.TextPrimary
import theme.TitleBarColor
import app.support.ErrorMessages

/*
  * 安防中心 界面
  * 展示实名认证状态、手机号、登录密码、支付密码及生物识别登录开关；开启生物识别登录后展示生物识别交易开关
  * 用户可进行相应安全设置操作，如设置登录密码、开启/关闭生物识别登录等
*/
@Composable
fun SafetyScreen(
    rootController: NavHostController,
    savedStateViewModel: SavedStateViewModel,
    model: SafetyViewModel = viewModel()
) {
    val context = LocalContext.current
    // collectAsState recomposes the screen on every new emission, so each read of state below sees
    // the latest value.
    val state by model.stateFlow.collectAsState()

    // Keyed on Unit, this effect starts once when the screen enters composition and is not
    // restarted on recomposition, so safetyEvents gets the state value from that first composition
    // along with the controller and the saved-state model.
    LaunchedEffect(Unit) {
        safetyEvents(
            model,
            context,
            state,
            rootController,
            savedStateViewModel
        )
    }

    // Keyed on state.userInfo, this effect is cancelled and relaunched whenever the user info
    // changes to a value not equal to the previous one, so stateChangeEffect runs once per
    // distinct user info.
    LaunchedEffect(state.userInfo) {
        stateChangeEffect(state, model)
    }

    // Also keyed on Unit, so the initial load runs once per entry to the screen and not on every
    // recomposition.
    LaunchedEffect(Unit) {
        loadSafetyData(model)
    }

    val bodyStyle = AppTypography.body2

    // The Box lets the dialogs declared after the Column draw on top of all the content.
    Box(Modifier.fillMaxSize().background(BackgroundColor)) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The back icon pops this screen off rootController's back stack.
            TitleBar(
                Modifier.fillMaxWidth().height(48.dp),
                stringResource(R.string.safety_label),
                TitleBarColor, Color.White,
                R.drawable.ic_arrow_back2, { rootController.popBackStack() }
            )

            Spacer(Modifier.height(16.dp))

            Column(Modifier.fillMaxWidth()) {
                // Clipping before the background gives the settings group a rounded white card
                // whose corners also clip the dividers inside it.
                Column(
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(9.dp)).background(Color.White)
                ) {

                    // clickableSingle comes before padding, so the whole 48dp row, including its
                    // side padding, reacts to taps.
                    Row(
                        Modifier.fillMaxWidth().height(48.dp).clickableSingle {
                            // The verification row and the phone row send the same empty tag and
                            // differ only in the boolean: false here, true for the phone row.
                            model.setVerifyTag("", false)
                        }.padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(stringResource(R.string.real_verified_label), color = TextPrimary, style = AppTypography.h3)
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Status 0 and 1 map to fixed labels and any other value counts as
                            // verified, with wording that depends on type. For example, status 2
                            // with type 1 shows real_verify_already and status 2 with type 0 shows
                            // the merchant variant. Colors follow the same three-way split: hint
                            // for 0, main color for 1, success green otherwise.
                            Text(
                                text = when (state.userInfo.authenticationStatus) {
                                    0 -> stringResource(R.string.real_verify_no_apply)
                                    1 -> stringResource(R.string.real_verify_review)
                                    else -> if (state.userInfo.type == 1) stringResource(
                                        R.string.real_verify_already
                                    ) else stringResource(R.string.real_verify_already_with_merchant)
                                },
                                color = when (state.userInfo.authenticationStatus) {
                                    0 -> TextHint
                                    1 -> MainColor
                                    else -> SuccessColor
                                },
                                style = bodyStyle
                            )
                            // The check badge appears only when the status is exactly 2, so a
                            // status of 3 still shows the verified text in green but without the
                            // badge.
                            if (state.userInfo.authenticationStatus == 2) Box(
                                Modifier
                                    .size(16.dp)
                                    .clip(CircleShape)
                                    .background(SuccessColor),
                                contentAlignment = Alignment.Center
                            ) { Image(imageVector = ImageVector.vectorResource(R.drawable.ic_check), "ic_check", modifier = Modifier.size(12.dp)) }
                            Image(imageVector = ImageVector.vectorResource(R.drawable.ic_right_arrow_2), "ic_right_arrow_2", modifier = Modifier.size(17.dp))
                        }
                    }
                    Divider(color = DividerColor, thickness = 1.dp)

                    // The value shown on the right is state.userInfo.phone exactly as the state
                    // holds it.
                    SettingValueItem(
                        stringResource(R.string.phone_number_label),
                        state.userInfo.phone,
                        onClick = { model.setVerifyTag("", true) }
                    )
                    Divider(color = DividerColor, thickness = 1.dp)
                    // Both password rows navigate by route string, and NavController.navigate
                    // throws if the route matches no destination in rootController's graph.
                    CommonArrowRow(stringResource(R.string.login_text_password)) { rootController.navigate("edit_login_password") }
                    Divider(color = DividerColor, thickness = 1.dp)
                    CommonArrowRow(stringResource(R.string.transfer_text_pay_password)) { rootController.navigate("edit_trade_password") }
                    Divider(color = DividerColor, thickness = 1.dp)

                    Row(
                        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The 40dp box with a 1dp border frames the face-ID icon, and its
                            // width sets the indent that the trade row copies below.
                            Box(
                                Modifier
                                    .size(40.dp)
                                    .clip(RoundedCornerShape(9.dp))
                                    .background(Color.White)
                                    .border(1.dp, DividerColor),
                                contentAlignment = Alignment.Center
                            ) { Image(imageVector = ImageVector.vectorResource(R.drawable.ic_faceid), "ic_faceid", modifier = Modifier.size(24.dp)) }
                            Column(verticalArrangement = Arrangement.spacedBy(3.dp, Alignment.CenterVertically)) {
                                Text(stringResource(R.string.switch_quick_login), color = TextPrimary, style = AppTypography.h3)
                                Text(stringResource(R.string.quick_login_hint), color = TextHint, style = AppTypography.caption)
                            }
                        }
                        // checked is always taken from state.isBiometricLogin, and the requested
                        // value v is only passed to the model under the "biometric" tag, so the
                        // displayed position follows the state rather than the tap.
                        SwitchButton(
                            autoToggle = false,
                            checked = state.isBiometricLogin,
                            onCheckedChange = { v -> model.setVerifyTag("biometric", v) }
                        )
                    }
                    Divider(color = DividerColor, thickness = 1.dp)

                    // 生物识别交易仅在开启生物识别登录后展示
                    if (state.isBiometricLogin) {
                        Row(
                            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // This spacer matches the 40dp face-ID box above, so the trade
                                // texts line up under the login texts.
                                Spacer(Modifier.size(40.dp))
                                Column(verticalArrangement = Arrangement.spacedBy(3.dp, Alignment.CenterVertically)) {
                                    Text(stringResource(R.string.switch_quick_trade), color = TextPrimary, style = AppTypography.h3)
                                    Text(stringResource(R.string.quick_trade_hint), color = TextHint, style = AppTypography.caption)
                                }
                            }
                            // This follows the same pattern as the login switch, bound to
                            // isBiometricTrade and reported with the "biometric_trade" tag. While
                            // biometric login is off, this switch is not composed at all.
                            SwitchButton(
                                autoToggle = false,
                                checked = state.isBiometricTrade,
                                onCheckedChange = { v -> model.setVerifyTag("biometric_trade", v) }
                            )
                        }
                        Divider(color = DividerColor, thickness = 1.dp)
                    }
                }

                // The weighted spacer takes all the height left in the column, which pushes the
                // logout button to the bottom above the 24dp bottom padding.
                Spacer(Modifier.fillMaxWidth().weight(1f))

                // The button only reports the "logout" tag, and the confirmation dialog below is
                // shown whenever state.showLogout is true.
                CommonButton(
                    Modifier.fillMaxWidth().height(48.dp),
                    textColor = Color.White,
                    text = stringResource(R.string.logout),
                    backgroundColor = ButtonColor,
                    onClick = { model.setVerifyTag("logout", false) }
                )
            }
        }
        // The dialog text comes from ErrorMessages.resolveMessage, which is given the context
        // together with the error code and message. Confirming sends the "error" tag, and the
        // dialog stays on screen for as long as state.error.isShow is true.
        if (state.error.isShow) ResultDialog(
            ErrorMessages.resolveMessage(context, state.error.code, state.error.msg),
            stringResource(R.string.confirm),
            onConfirm = { model.setVerifyTag("error", false) }
        )
        // Confirm and cancel report distinct tags, so what each one does is decided by the model.
        // The dialog remains on screen as long as showLogout is true.
        if (state.showLogout) WarningDialog(
            stringResource(R.string.ask_logout_content),
            onConfirm = { model.setVerifyTag("logout_confirm", false) },
            onCancel = { model.setVerifyTag("logout_cancel", false) }
        )
        // Padding comes after clip and background, so it insets the content inside the white
        // rounded card. Dismissing, tapping not yet and confirming all use the "kyc" tag. Only
        // confirm passes true, so dismiss and cancel look the same to the model.
        if (state.showKyc) TipDialog(
            Modifier
                .fillMaxWidth()
                .height(250.dp)
                .clip(RoundedCornerShape(9.dp))
                .background(Color.White, RoundedCornerShape(9.dp))
                .padding(top = 40.dp, bottom = 16.dp),
            R.drawable.ic_warn,
            stringResource(R.string.authenticate_no_pass_content),
            onDismissRequest = { model.setVerifyTag("kyc", false) },
            cancelText = stringResource(R.string.not_yet),
            onCancel = { model.setVerifyTag("kyc", false) },
            confirmText = stringResource(R.string.go_to_certification),
            onConfirm = { model.setVerifyTag("kyc", true) }
        )
    }
}
