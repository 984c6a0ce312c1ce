/*
 * Renders a Compose screen for picking a payment method and, when a payType 1 method is chosen,
 * uploading up to three flow images before moving on with a Next button. All state comes from one
 * flow in BuyPendingQuickViewModel; every event hands the latest state snapshot back to a view
 * model method, so the screen itself holds no state of its own. Permission and gallery launchers
 * are created here and passed into the view model. Navigation, the charge request and startup work
 * run in coroutines tied to the composition. Dialogs are drawn over the form according to flags in
 * that same state.
 */
package ui.screen.order

import android.Manifest

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import coil.compose.AsyncImage

import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import com.qiyi.hiwallet.R

import androidx.navigation.NavHostController

import androidx.fragment.app.FragmentActivity

import app.rules.HintPopup
import app.rules.LoadingDialog
import app.rules.MatchLoadingDialog
import app.rules.WarningDialog
import app.rules.clickableSingle
import modifiers.dashedBorder
import app.rules.WarningV2Dialog
import components.showFailDialog
import com.py.hquc.hiwallet.model.PaymentSettingModel
import app.ui.item.SelPaymentItem
import theme.AppColors
import theme.AppTypography
import app.support.ErrorMessages
import util.toImageUrl
import app.search.CustomButtons.colorButton

/**
 * Needs a FragmentActivity as the local context and shared TradeRootViewModel and
 * SavedStateViewModel instances from the caller; the screen's own view model falls back to the
 * default viewModel() provider.
 */
@Composable
fun BuyPendingQuickScreen(
    rootController: NavHostController,
    rootViewModel: TradeRootViewModel,
    viewModel: BuyPendingQuickViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel
) {

    val context = LocalContext.current
    // A direct cast, so hosting this screen in a context that is not a FragmentActivity throws
    // ClassCastException at first composition.
    val activity = LocalContext.current as FragmentActivity
    // Reading state.value inside callbacks, rather than capturing a value here, gives each handler
    // the state as it is at click time.
    val state = viewModel.getState().collectAsState()
    // The launcher is handed to observeNavigation, so the view model can start payment activities
    // without holding a composable scope.
    val paymentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    // GetContent passes back whatever Uri the picker returns, including null when the user backs
    // out, and hands it unchanged to uploadImages with the context.
    val galleryLauncher2 = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { result ->
        viewModel.uploadImages(context, result)
    }

    // 相簿權限結果，允許後開啟相簿
    val galleryPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.onGalleryPermissionResult(state.value, granted, galleryLauncher2)
    }

    // Handles the camera permission request that starts from the expired-hint confirm button and
    // from the Next action; the outcome is sent to the view model with the current state and
    // context.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.onPermissionResult(state.value, granted, context)
    }

    // Each LaunchedEffect keyed on Unit runs once when the screen enters composition and is
    // cancelled when it leaves. Keeping the three calls in separate effects gives each its own
    // coroutine, so one that suspends does not hold up the others.
    LaunchedEffect(Unit) {
        viewModel.observeNavigation(
            state,
            savedStateViewModel,
            rootViewModel,
            rootController,
            paymentLauncher,
            activity
        )
    }

    // Sends the charge request once per entry, using data from savedStateViewModel.
    LaunchedEffect(Unit) {
        viewModel.applyChargeRequest(savedStateViewModel, context)
    }

    LaunchedEffect(Unit) {
        viewModel.startLaunch()
    }

    // A Box is used so the dialogs declared after the main Column draw on top of it. When several
    // flags are true at once, the later dialogs appear above the earlier ones.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // weight(1f) gives the scrolling area all height left after the button row, which
            // keeps Next pinned at the bottom however long the list grows.
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Padding is applied before background, so the 9dp acts as an outer margin and the
                // white card sits inside it.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(9.dp).background(Color.White)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(
                                text = stringResource(id = R.string.trade_method),
                                color = AppColors.textPrimary(),
                                style = AppTypography.typography().h3
                            )
                        }
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                            // Tapping the text asks the view model to show the bank list; no state
                            // is read here.
                            Row(modifier = Modifier.clickableSingle { viewModel.showBankList() }) {
                                Text(
                                    text = stringResource(id = R.string.search_available_bank_list),
                                    color = AppColors.textSecondary(),
                                    style = AppTypography.typography().body2
                                )
                            }
                            Text(
                                text = "|",
                                color = AppColors.divider(),
                                style = AppTypography.typography().body2
                            )
                            // Opens payment settings through the root controller, not a nested
                            // one, so it leaves this screen's graph.
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(2.dp),
                                modifier = Modifier.clickableSingle { rootController.navigateToPaymentSetting() }
                            ) {
                                Text(
                                    text = stringResource(id = R.string.setting),
                                    color = AppColors.textSecondary(),
                                    style = AppTypography.typography().button
                                )
                                Image(
                                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_right_arrow3),
                                    contentDescription = "ic_right_arrow3",
                                    modifier = Modifier.size(10.dp)
                                )
                            }
                        }
                    }
                    // Below the divider, methods with payType 4 are never listed. Each remaining
                    // entry is drawn in mode 1 and marked against selPayment. Picking one passes
                    // the current state and that model to setSelPayment.
                    Divider(color = AppColors.border(), thickness = 1.dp)
                    (state.value.paymentMethodList as List<PaymentSettingModel>).filter { it.payType != 4 }.forEach {
                        SelPaymentItem(mode = 1, model = it, currentModel = state.value.selPayment, onSelect = {
                            viewModel.setSelPayment(state.value, it)
                        })
                    }
                }

                // --- 上傳自己的收款頁 (只有 payType == 1 才顯示) ---
                if (state.value.selPayment.payType == 1) {
                    // Padding, then background, then padding again gives a 9dp margin outside the
                    // white card and a 16dp by 8dp inset inside it.
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(9.dp).background(Color.White)
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Text(
                            text = stringResource(id = R.string.upload_flow_title),
                            color = AppColors.textPrimary(),
                            style = AppTypography.typography().h3
                        )
                        // The step numbers are separate Text items, so the hint strings can wrap
                        // on their own without the number.
                        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                                Text("1.", color = AppColors.textSecondary(), style = AppTypography.typography().caption)
                                Text(
                                    stringResource(id = R.string.upload_flow_hint_1),
                                    color = AppColors.textSecondary(),
                                    style = AppTypography.typography().caption
                                )
                            }
                            Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                                Text("2.", color = AppColors.textSecondary(), style = AppTypography.typography().caption)
                                Text(
                                    stringResource(id = R.string.upload_flow_hint_2),
                                    color = AppColors.textSecondary(),
                                    style = AppTypography.typography().caption
                                )
                            }
                        }

                        // Each uploaded url becomes a tile 200dp wide at aspect 1.5, so about
                        // 133dp tall. Removing a tile passes the url itself, not its index, to
                        // removeFlowUrl.
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            (state.value.flowUrls as List<String>).forEach { url ->
                                Box(
                                    modifier = Modifier.width(200.dp).aspectRatio(1.5F)
                                        .dashedBorder(1.dp, color = AppColors.divider(), radius = 4.dp)
                                        .background(AppColors.background(), RoundedCornerShape(4.dp)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The url is converted with toImageUrl before Coil loads it,
                                    // and the image is sized to the same 200dp by 1.5 ratio box as
                                    // its frame.
                                    AsyncImage(
                                        model = url.toImageUrl(),
                                        contentDescription = "front_image",
                                        modifier = Modifier.width(200.dp).aspectRatio(1.5F)
                                    )
                                    // Declared after the image, so the close icon draws on top of
                                    // it in the top-end corner.
                                    Image(
                                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_close3),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .align(Alignment.TopEnd)
                                            .size(24.dp)
                                            .clickableSingle { viewModel.removeFlowUrl(state.value, url) },
                                    )
                                }
                            }
                            // 少於三張時顯示新增按鈕
                            if (state.value.flowUrls.size < 3) {
                                // With two images shown, this add tile appears as a third slot;
                                // once a third upload lands, the size check fails and the tile is
                                // no longer shown.
                                Box(
                                    modifier = Modifier.width(200.dp).aspectRatio(1.5F)
                                        .dashedBorder(1.dp, color = AppColors.divider(), radius = 4.dp)
                                        .background(AppColors.background(), RoundedCornerShape(4.dp)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Image(
                                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_circle_add2),
                                        contentDescription = "ic_circle_add",
                                        modifier = Modifier
                                            .size(48.dp)
                                            .clickableSingle {
                                                // The gallery is never opened directly. The
                                                // permission result goes to
                                                // onGalleryPermissionResult together with
                                                // galleryLauncher2, and that method decides whether
                                                // to launch the picker.
                                                galleryPermissionLauncher.launch(
                                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                                )
                                            },
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // This row sits outside the scrolling Column, so the Next button stays visible while
            // the form scrolls.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Enabled only while canNext is true. The click action is built from the camera
                // permission launcher, the state holder, both shared view models and the value 0.
                colorButton(
                    modifier = Modifier.weight(1f).height(48.dp),
                    enable = state.value.canNext,
                    text = stringResource(id = R.string.next),
                    actionCallback = FastRequestAction(permissionLauncher, state, savedStateViewModel, rootViewModel, 0)
                )
            }
        }

        // Both loading dialogs route their dismissal to the same loadingOff call, so either one
        // closing runs the same state change.
        if (state.value.isLoading) {
            LoadingDialog(loadingOff = { viewModel.loadingOff(state.value) })
        }

        if (state.value.isMatchLoading) {
            MatchLoadingDialog(
                loadingOff = {
                    viewModel.loadingOff(state.value)
                })
        }

        // The message shown is worked out from the error's code, priority and raw msg together
        // with the context, not taken straight from msg.
        if (state.value.error.isShow) {
            HintPopup(
                ErrorMessages.resolveMessage(
                    state.value.error.code,
                    state.value.error.priority,
                    context,
                    state.value.error.msg
                ),
                stringResource(id = R.string.confirm)
            ) { viewModel.dismissError(state.value) }
        }

        // Not cancelable, so only the confirm button closes it, and that clears the alarm flag
        // through clearAlarm.
        if (state.value.alarm.isShow) {
            showFailDialog(title = stringResource(id = R.string.face_detect_fail_title),
                msg = stringResource(id = R.string.face_detect_fail_content),
                leftBtnText = stringResource(id = R.string.confirm),
                cancelable = false,
                onDismiss = { viewModel.clearAlarm(state.value) })
        }

        // The message joins text and spanText into one plain string. Confirm first clears the hint
        // flag and then asks for the camera permission in the same click; cancel only clears the
        // flag.
        if (state.value.showExpiredHint.isShow) {
            val data = state.value.showExpiredHint
            WarningV2Dialog(
                title = data.title,
                message = data.text + data.spanText,
                confirmText = stringResource(id = R.string.confirm),
                onConfirm = {
                    viewModel.setExpiredHint(state.value, false)
                    permissionLauncher.launch(Manifest.permission.CAMERA)
                },
                onCancel = { viewModel.setExpiredHint(state.value, false) })
        }
        // The setting prompt fills its string resource with a fixed literal argument. Confirm
        // passes the context to toSetting, and dismiss clears the dialog through the view model.
        if (state.value.showPermissionSetting.isShow) {
            WarningDialog(
                content = stringResource(R.string.permission_setting_content, "存取相片"),
                onConfirm = { viewModel.toSetting(state.value, context) },
                onDismiss = { viewModel.dismiss(state.value) }
            )
        }
    }
}
