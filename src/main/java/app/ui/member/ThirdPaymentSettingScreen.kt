/*
 * Builds the Compose screen for editing one third-party payment method: the account holder name,
 * the payment account, an optional QR code image, an on/off switch and a submit button. State
 * flows one way. The screen reads uiState from ThirdPaymentSettingViewModel, and every user action
 * goes back as a ThirdPaymentSettingIntent through sendEvent. One-off effects such as BackEvent
 * arrive through the observer registered on first composition. Adding a QR code chains two
 * launchers: first the camera permission request, then, after a short delay, the photo launcher,
 * whose true result sends OpenCamera.
 */
package app.ui.member

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.ThirdPaymentSettingViewModel
import com.qiyi.hiwallet.R
import app.device.UiHelpers
import app.search.CustomInputView
import app.search.CustomRowView
import app.search.CustomSwitch
import app.support.DateUtils
import app.search.baseV3TitleBar
import theme.AppColors
import app.rules.clickableSingle
import modifiers.dashedBorder
import theme.AppTypography
import app.contract.PermissionContract
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Main entry composable. model defaults to the viewModel() instance of the current
 * ViewModelStoreOwner, so callers normally pass only the controller and the saved-state view
 * model. The saved-state view model is forwarded into the initial load.
 */
@Composable
fun ThirdPaymentSettingScreen(
    rootController: NavController,
    model: ThirdPaymentSettingViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel
) {
    // uiState must be a StateFlow for collectAsState without an initial value, and each new value
    // recomposes the screen. The lambdas below capture the uiState of the composition that created
    // them.
    val uiState by model.uiState.collectAsState()
    // This scope is tied to this composition, so the delayed photo launch below is cancelled if
    // the screen leaves composition first.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Second step of the QR flow: this launcher is handed to UiHelpers.takePhoto. Only a true
    // result sends OpenCamera with the current context; a false result does nothing.
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = PermissionContract(4),
        onResult = {
            if (it) {
                model.sendEvent(ThirdPaymentSettingIntent.OpenCamera(context))
            }
        },
    )
    // First step of the QR flow: it asks for the camera permission. On denial nothing further
    // happens, and the user can tap the add icon again to retry.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = {
            if (it) {
                coroutineScope.launch {
                    // Waits 500 ms before the photo step. If the screen leaves composition within
                    // that window, takePhoto never runs.
                    delay(500L)
                    UiHelpers.takePhoto(context, cameraLauncher)
                }
            }
        }
    )

    // Keyed on Unit, so this runs once when the screen enters composition and not on
    // recomposition. It registers the handler for one-off effects, of which only BackEvent is
    // handled here.
    LaunchedEffect(Unit) {
        model.startObserver(effectDataFlow = { event ->
            when (event) {
                is ThirdPaymentSettingEffect.BackEvent -> {
                    // This is the same call as the title bar's back action, so a BackEvent from
                    // the view model leaves the screen exactly as a back tap does.
                    rootController.backScreen()
                }
            }
        })
    }

    // Kept in a separate effect so that the load does not wait on startObserver if that call
    // suspends. It passes the saved-state model together with the uiState of the first
    // composition.
    LaunchedEffect(Unit) {
        model.sendEvent(ThirdPaymentSettingIntent.LoadPaymentSetting(savedStateViewModel, uiState))
    }

    Box(
        modifier = Modifier.fillMaxSize().background(color = AppColors.background)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title and three other labels switch on payType: 2 selects the Alipay strings,
            // and any other value selects the WeChat strings.
            baseV3TitleBar(
                modifier = Modifier.fillMaxWidth().height(48.dp)
                    .padding(horizontal = 16.dp),
                title = stringResource(if (uiState.model.payType == 2) R.string.alipay_setting_title else R.string.wechat_setting_title),
                backgroundColor = AppColors.titleBarColor,
                contentColor = Color.White,
                backIcon = R.drawable.ic_arrow_back2,
                onBack = { rootController.backScreen() },
            )
            Spacer(modifier = Modifier.height(16.dp))
            // weight(1f) gives this box all the height left under the title bar and the 16 dp
            // spacer. The weighted Spacer near the bottom needs this bounded height to push the
            // button down.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f)
            ) {
                Column(
                    modifier = Modifier.fillMaxSize()
                        .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    CustomRowView.CommonRow(
                        left = stringResource(R.string.bank_account_name),
                        rightText = uiState.userInfo.realName,
                        labelColor = AppColors.labelColor,
                    )
                    // Padding on an empty Spacer applies to both sides, so padding(8.dp) yields a
                    // 16 dp gap, twice the gap of the height(8.dp) spacer further down.
                    Spacer(modifier = Modifier.padding(8.dp))
                    // Every keystroke sends UpdatePaymentFiled with the new text and the flag 0,
                    // while the switch below sends the flag 1, so the third argument tells the two
                    // fields apart. The field shows only what comes back in
                    // uiState.model.payAccount.
                    CustomInputView.BasicInput(
                        label = stringResource(if (uiState.model.payType == 2) R.string.alipay_account_title else R.string.wechat_account_title),
                        labelColor = AppColors.labelColor,
                        value = uiState.model.payAccount,
                        isPassword = false,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                        keyboardActions = UiHelpers.keyboardActions(focusManager = focusManager),
                        onValueChange = {
                            model.sendEvent(ThirdPaymentSettingIntent.UpdatePaymentFiled(uiState, it, 0))
                        }
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Column(
                        Modifier.fillMaxWidth().clip(RoundedCornerShape(9.dp)).background(
                            Color.White
                        )
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = stringResource(R.string.upload_payment_qrcode),
                                color = AppColors.textColor,
                                style = AppTypography.main.h3
                            )
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(AppColors.labelColor)
                                    .padding(4.dp)
                            ) {
                                Text(
                                    text = stringResource(R.string.optional),
                                    color = Color.White,
                                    style = AppTypography.main.caption
                                )
                            }
                        }
                        // As with the earlier spacer, padding(16.dp) on an empty Spacer makes a 32
                        // dp gap.
                        Spacer(modifier = Modifier.padding(16.dp))
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            // 200 dp wide at a ratio of 1.5 gives a dashed frame about 133 dp
                            // high. The loaded image uses the same width and ratio, so it fills
                            // the frame exactly.
                            Box(
                                modifier = Modifier.width(200.dp).aspectRatio(1.5f).dashedBorder(
                                    width = 1.dp,
                                    color = AppColors.borderColor,
                                    cornerRadius = 8.dp
                                ),
                                contentAlignment = Alignment.Center,
                            ) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // isBlank treats an empty or all-whitespace qrcode as absent
                                    // and shows the 100 dp placeholder. Any other value is passed
                                    // through DateUtils.imageUrl and loaded by AsyncImage.
                                    if (uiState.model.qrcode.isBlank()) {
                                        Image(
                                            painter = painterResource(R.mipmap.ic_qrcode_default),
                                            contentDescription = "ic_id_card_back",
                                            modifier = Modifier.width(100.dp).height(100.dp)
                                        )
                                    } else {
                                        AsyncImage(
                                            model = DateUtils.imageUrl(uiState.model.qrcode),
                                            contentDescription = "back_image",
                                            modifier = Modifier.width(200.dp).aspectRatio(1.5f),
                                        )
                                    }

                                    // Drawn after the image in the same centred Box, so the 48 dp
                                    // add icon sits on top of either the placeholder or the loaded
                                    // QR code. Tapping it starts the permission step, never the
                                    // camera directly.
                                    Image(
                                        imageVector = ImageVector.vectorResource(R.drawable.ic_circle_add2),
                                        contentDescription = "ic_circle_add",
                                        modifier = Modifier
                                            .size(48.dp)
                                            .clickableSingle {
                                                permissionLauncher.launch(Manifest.permission.CAMERA)
                                            }
                                    )
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.padding(8.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth().height(48.dp).clip(RoundedCornerShape(9.dp))
                            .background(Color.White)
                            .padding(horizontal = 16.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(if (uiState.model.payType == 2) R.string.open_alipay_title else R.string.open_wechat_title),
                            color = AppColors.textColor,
                            style = AppTypography.main.h3
                        )
                        // The switch is controlled: checked comes from uiState.model.payStatus,
                        // and a toggle only sends UpdatePaymentFiled with flag 1. The switch
                        // therefore moves only once the view model publishes the new state.
                        CustomSwitch(
                            checked = uiState.model.payStatus,
                            onCheckedChange = {
                                model.sendEvent(ThirdPaymentSettingIntent.UpdatePaymentFiled(uiState, it, 1))
                            })
                    }
                    // Takes the leftover height of the weighted box so the submit button sits at
                    // the bottom. The column does not scroll, so when the content is taller than
                    // the space this spacer gets zero height.
                    Spacer(modifier = Modifier.weight(1f))
                    // Submit sends NextButton with no arguments, so everything submitted must come
                    // from the state the view model already holds.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .clip(RoundedCornerShape(9.dp))
                            .background(AppColors.buttonColor)
                            .clickableSingle { model.sendEvent(ThirdPaymentSettingIntent.NextButton) },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.btn_submit),
                            color = Color.White,
                            style = AppTypography.main.button
                        )
                    }
                }
            }
        }
    }
}

/** [ThirdPaymentSettingScreen] as the route table calls it: [viewModel] is the saved-state view model. */
@Composable
fun ThirdPaymentSettingScreen(rootController: NavController, viewModel: SavedStateViewModel) =
    ThirdPaymentSettingScreen(rootController, savedStateViewModel = viewModel)
