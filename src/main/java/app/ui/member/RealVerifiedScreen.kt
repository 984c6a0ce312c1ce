/*
 * Draws the three-step real-name verification screen from the view model's state flow: a title
 * bar, a step indicator, the body for the current step, and whichever dialogs the state flags ask
 * for. Every user action is wired to a small callback object (RealVerifiedNavigator,
 * RealVerifiedStateUpdater or VerifiedInputHandler). Each object is built from the shared model
 * and state plus an integer mode that picks its behaviour, so the composable only reads state and
 * hands out callbacks. Because the flow is collected as Compose state, each state the view model
 * publishes recomposes the screen and re-checks every dialog condition.
 */
package app.ui.member

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.rules.AmountFormatter
import app.rules.GeneralUtils
import app.rules.HintPopup
import app.rules.WarningDialog
import app.search.DatePickerDialog
import app.search.baseV3TitleBar
import app.support.DateUtils
import app.support.ErrorMessages
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography

@Composable
fun RealVerifiedScreen(
    rootController: NavHostController,
    model: RealVerifiedViewModel = viewModel()
) {
    // Passed to ErrorMessages.resolveMessage together with the error code and message to build the
    // text shown in the error popup.
    val context = LocalContext.current
    // collectAsState keeps the flow subscribed while this composable is in composition, and
    // reading state.value below makes the screen recompose on every new emission.
    val state = model.stateFlow.collectAsState()
    // The system back gesture and the title bar's close icon both go to RealVerifiedNavigator with
    // the same state, model and controller; only the mode differs, 0 here and 1 for the icon.
    BackHandler(onBack = RealVerifiedNavigator(state, model, rootController, 0))
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Background),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                content = {
                    baseV3TitleBar(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        title = stringResource(R.string.real_verified_label),
                        color = AppColors.TitleBarBackground,
                        unSelectedColor = Color.White,
                        icon = R.drawable.ic_arrow_back2,
                        close = RealVerifiedNavigator(state, model, rootController, 1)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Step indicator: numbered circles joined by dividers, the current step highlighted
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            val stepTextStyle: TextStyle = AppTypography.typography.body2
                            Box(
                                modifier = Modifier
                                    .size(20.dp)
                                    .clip(CircleShape)
                                    .background(
                                        if (state.value.step == 0) {
                                            // Only one circle is highlighted at a time; step 0
                                            // lights the first, and a step outside 0..2 leaves all
                                            // three gray.
                                            AppColors.Primary
                                        } else {
                                            AppColors.Gray
                                        }
                                    ),
                                contentAlignment = Alignment.Center,
                                content = {
                                    Text(
                                        text = "1",
                                        color = Color.White,
                                        style = stepTextStyle
                                    )
                                }
                            )
                            Divider(
                                modifier = Modifier.width(80.dp),
                                color = AppColors.Gray,
                                thickness = 1.dp
                            )
                            Box(
                                modifier = Modifier
                                    .size(20.dp)
                                    .clip(CircleShape)
                                    .background(
                                        if (state.value.step == 1) {
                                            // The label on each circle is one more than the step
                                            // value that lights it, so step 1 lights the circle
                                            // marked 2.
                                            AppColors.Primary
                                        } else {
                                            AppColors.Gray
                                        }
                                    ),
                                contentAlignment = Alignment.Center,
                                content = {
                                    Text(
                                        text = "2",
                                        color = Color.White,
                                        style = stepTextStyle
                                    )
                                }
                            )
                            Divider(
                                modifier = Modifier.width(80.dp),
                                color = AppColors.Gray,
                                thickness = 1.dp
                            )
                            Box(
                                modifier = Modifier
                                    .size(20.dp)
                                    .clip(CircleShape)
                                    .background(
                                        if (state.value.step == 2) {
                                            // Step 2 is the last value that lights a circle,
                                            // matching the three bodies chosen below.
                                            AppColors.Primary
                                        } else {
                                            AppColors.Gray
                                        }
                                    ),
                                contentAlignment = Alignment.Center,
                                content = {
                                    Text(
                                        text = "3",
                                        color = Color.White,
                                        style = stepTextStyle
                                    )
                                }
                            )
                        }
                    )
                    Spacer(modifier = Modifier.padding(16.dp))
                    when (state.value.step) {
                        // The body switches on the same step value: 1 shows step two and 2 shows
                        // step three. Step 0 and any other value fall back to step one, so a step
                        // of 5 shows step one's body with no circle lit.
                        1 -> RealVerifiedStepTwoScreen(model)
                        // Only the last step's body is given rootController; the other two receive
                        // only the model.
                        2 -> RealVerifiedStepThreeScreen(rootController, model)
                        else -> RealVerifiedStepOneScreen(model)
                    }
                }
            )
        }
    )
    // These dialog checks are separate ifs, not a chain, so if loading, error and code-sent flags
    // are true together, all three dialogs are composed in the same pass.
    if (state.value.isLoading) {
        // The loading dialog's only callback is RealVerifiedStateUpdater mode 1; modes 0 to 6 on
        // this screen each pick a different state edit.
        GeneralUtils.LoadingDialog(RealVerifiedStateUpdater(model, state, 1))
    }
    if (state.value.error.isShow) {
        // The message is resolved from the error's code and msg, and confirming runs updater mode
        // 2.
        HintPopup.show(
            ErrorMessages.resolveMessage(
                context,
                state.value.error.code,
                state.value.error.msg
            ),
            stringResource(R.string.confirm),
            onConfirm = RealVerifiedStateUpdater(model, state, 2)
        )
    }
    if (state.value.faceDetectError.isShow) {
        // Built with cancelable set to false and only a confirm handler, updater mode 3, unlike
        // the permission dialog below, which also takes a cancel handler.
        WarningDialog(
            stringResource(R.string.face_detect_fail_content),
            title = stringResource(R.string.face_detect_fail_title),
            cancelable = false,
            onConfirm = RealVerifiedStateUpdater(model, state, 3)
        )
    }
    if (state.value.isCodeSent) {
        // Confirm and dismiss use different updater modes, 4 and 5, so the two ways out of the
        // code-sent notice can change the state differently.
        HintPopup.show(
            stringResource(R.string.phone_auth_code_sent),
            stringResource(R.string.confirm),
            onConfirm = RealVerifiedStateUpdater(model, state, 4),
            onDismiss = RealVerifiedStateUpdater(model, state, 5)
        )
    }
    if (state.value.showDatePicker) {
        // Seeded with the current date joined by "-"; its two callbacks are VerifiedInputHandler
        // mode 0 and updater mode 6.
        DatePickerDialog(
            DateUtils.formatDate(DateUtils.currentDate(), "-"),
            VerifiedInputHandler(model, state, 0),
            RealVerifiedStateUpdater(model, state, 6)
        )
    }
    if (state.value.showPermissionDialog) {
        // The content string is filled with a fixed label; confirming goes through the navigator
        // with mode 2, the only navigator mode besides the back and close paths, while cancelling
        // uses updater mode 0.
        WarningDialog(
            stringResource(R.string.permission_setting_content, "人脸实名"),
            onConfirm = RealVerifiedNavigator(state, model, rootController, 2),
            onCancel = RealVerifiedStateUpdater(model, state, 0)
        )
    }
}
