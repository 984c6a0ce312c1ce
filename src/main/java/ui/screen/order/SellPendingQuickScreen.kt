/*
 * Builds a Compose screen where the user picks a payment method from a list and then presses Next.
 * When the chosen method has payType 1, the screen also collects up to three uploaded images.
 * Every user action goes to SellPendingQuickViewModel as an Event through setEvent, and the UI is
 * redrawn from the model's state flow. Activity-result launchers handle image picking and the
 * storage and camera permission requests, and their callbacks feed their results back as events.
 * Three one-shot effects start when the screen enters composition, and state flags decide which
 * loading, error and permission dialogs are laid over the content.
 */
package ui.screen.order

import android.Manifest
import android.os.Build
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import com.qiyi.hiwallet.R
import app.ui.item.SelPaymentItem
import app.rules.AmountFormatter
import app.rules.HintPopup
import app.rules.LoadingDialog
import app.rules.MatchLoadingDialog
import app.rules.WarningDialog
import app.rules.clickableSingle
import modifiers.dashedBorder
import theme.AppColors
import theme.AppTypography
import app.support.ErrorMessages
import util.toImageUrl
import app.search.CustomButtons
import com.py.hquc.hiwallet.model.PaymentSettingModel
import ui.screen.order.SellPendingQuickEvent as Event

@Composable
fun SellPendingQuickScreen(
    rootController: NavHostController,
    rootViewModel: TradeRootViewModel,
    model: SellPendingQuickViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel
) {
    // context and activity are the same object. The cast throws ClassCastException if this screen
    // is hosted by anything other than a FragmentActivity.
    val context = LocalContext.current
    val activity = LocalContext.current as FragmentActivity

    // Reading state.value during composition subscribes the screen to the flow. Lambdas that read
    // state.value later, such as launcher callbacks and click handlers, get the snapshot current
    // at the moment they run, not the one from when they were built.
    val state = model.state.collectAsState()

    // The result callback is empty, so this screen ignores whatever the launched activity returns.
    // The launcher is only handed to OrderFlowCollector, which can start activities with it.
    val startActivityForResultLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    // GetContent delivers null when the user backs out of the picker. In that case no event is
    // sent and the state stays unchanged.
    val singleLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            // context is passed along with the uri so the model can read the picked content.
            model.setEvent(Event.OnImageSelected(uri, context))
        }
    }

    // Permission launchers
    val mediaPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 (TIRAMISU) and above, the picker opens whatever the permission result is.
            // GetContent needs no storage permission to return a uri.
            singleLauncher.launch("image/*")
        } else {
            // Only reachable below API 33 when READ_EXTERNAL_STORAGE is refused. The event carries
            // the state snapshot taken when the callback fires.
            model.setEvent(Event.OnPermissionDenied(state.value))
        }
    }

    // Nothing is decided here. Both the grant and the denial go to the model together with context
    // and the current state snapshot.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        model.setEvent(Event.OnCameraPermissionResult(granted, context, state.value))
    }

    // Each LaunchedEffect(Unit) runs once when the screen enters composition, in its own
    // coroutine. None is restarted on recomposition, and all are cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        // OrderFlowCollector receives everything it needs to react to model output outside the UI
        // tree: the shared view models, the navigation controller, the activity launcher and the
        // host activity.
        OrderFlowCollector(model, state, savedStateViewModel, rootViewModel, rootController, startActivityForResultLauncher, activity)
    }

    LaunchedEffect(Unit) {
        // A separate coroutine, so this collection runs alongside the one above and neither blocks
        // the other.
        SellFastLauncher(savedStateViewModel, model, context).collectSellFast()
    }

    LaunchedEffect(Unit) {
        // Sent once on entry. The payment list drawn below comes from state.paymentMethodList and
        // is empty until the model fills it.
        model.setEvent(Event.LoadPaymentSettings)
    }


    // Children of the Box are stacked in order, so the dialogs declared after the main Column come
    // later than the content.
    Box(modifier = Modifier.fillMaxSize()) {


        // 主要内容
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            // weight(1f) gives this scrolling column the height left after the button row. The
            // Next button therefore stays at the bottom while the card list scrolls.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // White rounded card holding the header row and one item per payment setting.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(9.dp))
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top
                ) {

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp), // 内容水平内边距
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically

                    ) {


                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.trade_method),
                                style = AppTypography.current.h3,
                                color = AppColors.textPrimary()
                            )


                        }


                        // Right-hand group of the header: a bank-list link and a settings link,
                        // split by a plain "|" text.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // The bank list is opened by the model through an event, not by
                            // navigating from here.
                            Row(
                                modifier = Modifier.clickableSingle { model.setEvent(Event.ShowBankList) }
                            ) {
                                Text(
                                    text = stringResource(R.string.search_available_bank_list),
                                    style = AppTypography.current.body2,
                                    color = AppColors.textSecondary()
                                )
                            }

                            Text(
                                text = "|",
                                style = AppTypography.current.body2,
                                color = AppColors.textTertiary()
                            )

                            // Unlike the bank list, settings are opened by navigating directly on
                            // rootController, with no event sent to the model.
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(2.dp),
                                modifier = Modifier.clickableSingle { rootController.navigateToPaymentSetting() }
                            ) {
                                // 文本

                                Text(
                                    text = stringResource(R.string.setting),
                                    style = AppTypography.current.button,
                                    color = AppColors.textSecondary()
                                )

                                // 右箭头
                                Image(
                                    imageVector = ImageVector.vectorResource(R.drawable.ic_right_arrow3),
                                    contentDescription = "ic_right_arrow3",
                                    modifier = Modifier.size(10.dp)
                                )
                            }
                        }
                    }

                    // Below the divider, settings whose payType is 4 are dropped before rendering.
                    // Every other entry becomes a SelPaymentItem.
                    Divider(
                        thickness = 1.dp,
                        color = AppColors.divider()
                    )
                    (state.value.paymentMethodList as List<PaymentSettingModel>).filter { it.payType != 4 }.forEach {
                        // The current selection is passed in so each item can show whether it is
                        // chosen. Picking one sends SelectedPayment with the value the item
                        // reports.
                        SelPaymentItem(1, it, state.value.selPayment) { newState ->
                            model.setEvent(Event.SelectedPayment(newState))
                        }
                    }
                }

                // The upload section exists only while the selected payment has payType 1.
                // Choosing any other type removes it from composition.
                if (state.value.selPayment.payType == 1) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(9.dp))
                            .background(Color.White)

                            .padding(
                                horizontal = 16.dp,
                                vertical = 8.dp
                            ),
                        verticalArrangement = Arrangement.spacedBy(8.dp)

                    ) {

                        // Card title, followed by two numbered hint lines built from a literal
                        // number and a string resource.
                        Text(
                            text = stringResource(R.string.upload_flow_title),
                            style = AppTypography.current.h3,
                            color = AppColors.textPrimary()
                        )

                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(2.dp)
                            ) {
                                Text(
                                    text = "1.",
                                    style = AppTypography.current.caption,
                                    color = AppColors.textSecondary()
                                )
                                Text(
                                    text = stringResource(R.string.upload_flow_hint_1),
                                    style = AppTypography.current.caption,
                                    color = AppColors.textSecondary()
                                )
                            }

                            Row(
                                horizontalArrangement = Arrangement.spacedBy(2.dp)
                            ) {
                                Text(
                                    text = "2.",
                                    style = AppTypography.current.caption,
                                    color = AppColors.textSecondary()
                                )
                                Text(
                                    text = stringResource(R.string.upload_flow_hint_2),
                                    style = AppTypography.current.caption,
                                    color = AppColors.textSecondary()
                                )
                            }
                        }

                        // One tile per entry in flowUrls, centred, followed by an add tile while
                        // there is room.
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            (state.value.flowUrls as List<String>).forEach { url ->
                                Box(
                                    modifier = Modifier
                                        .width(200.dp)
                                        .aspectRatio(1.5f)
                                        .dashedBorder(strokeWidth = 1.dp, color = AppColors.textTertiary(), dashWidth = 4.dp)
                                        .background(AppColors.background(), RoundedCornerShape(4.dp)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The tile's image is loaded from url.toImageUrl(), with the
                                    // close icon layered at the top-right corner.
                                    AsyncImage(
                                        model = url.toImageUrl(),
                                        modifier = Modifier.width(200.dp).aspectRatio(1.5f),
                                        contentDescription = null
                                    )

                                    Image(
                                        imageVector = ImageVector.vectorResource(R.drawable.ic_close3),
                                        contentDescription = null,
                                        modifier = Modifier.align(Alignment.TopEnd).size(24.dp).clickableSingle {
                                            // Removal is keyed by the url string and carries the
                                            // current state snapshot. The model decides which
                                            // entry goes.
                                            model.setEvent(Event.OnImageRemoved(url, state.value))
                                        }
                                    )
                                }

                            }

                            // The add tile shows only while fewer than three images are present.
                            // For example, with 2 urls it is shown, and once a third is added the
                            // size is 3 and it disappears. Removing one brings it back.
                            if (state.value.flowUrls.size < 3) {
                                Box(
                                    modifier = Modifier
                                        .width(200.dp)
                                        .aspectRatio(1.5f)
                                        .dashedBorder(strokeWidth = 1.dp, color = AppColors.textTertiary(), dashWidth = 4.dp)
                                        .background(AppColors.background(), RoundedCornerShape(4.dp)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Image(
                                        imageVector = ImageVector.vectorResource(R.drawable.ic_circle_add2),
                                        contentDescription = "ic_circle_add",
                                        modifier = Modifier.size(48.dp).clickableSingle {
                                            // Tapping add always starts with a storage permission
                                            // request. The picker opens from the callback at
                                            // mediaPermissionLauncher, not here.
                                            mediaPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Action row holding only the Next button. The button is enabled only while
            // state.canNext is true.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // onClick is built by FastRequestAction from the camera permission launcher, the
                // state holder, both shared view models and the constant 1. Pressing Next
                // therefore goes through that action rather than sending an event directly.
                CustomButtons.colorButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    enabled = state.value.canNext,
                    title = stringResource(R.string.next),
                    onClick = FastRequestAction(cameraPermissionLauncher, state, savedStateViewModel, rootViewModel, 1)
                )
            }
        }


        // Each overlay below is driven by one state flag. Dismissing only sends an event, and the
        // overlay stays on screen until the model's state turns the flag off.
        if (state.value.isLoading) {

            LoadingDialog(
                action = { model.setEvent(Event.DismissLoading) }
            )
        }

        // A separate flag from isLoading, so both loading dialogs can be shown together.
        if (state.value.isMatchLoading) {
            MatchLoadingDialog(
                action = { model.setEvent(Event.DismissMatchLoading) }
            )
        }


        // The shown text is resolved by ErrorMessages from the error's code and priority, with
        // context and the raw msg passed along.
        if (state.value.error.isShow) {
            HintPopup.show(
                msg = ErrorMessages.instance.resolveMessage(state.value.error.code, state.value.error.priority, context, state.value.error.msg),
                btnText = stringResource(R.string.confirm),
                action = { model.setEvent(Event.DismissErrorHint) }
            )

        }
        // Driven by state.alarm, but the title and body come from fixed face-detection resources.
        // Nothing from alarm is shown except whether it is visible.
        if (state.value.alarm.isShow) {
            AmountFormatter.show(
                title = stringResource(R.string.face_detect_fail_title),
                customText = stringResource(R.string.face_detect_fail_content),
                btnText = stringResource(R.string.confirm),
                isEdit = false,
                action = { model.setEvent(Event.DismissFaceDetectFail) },
            )
        }

        // Shows a message resolved from showExpiredHint. Its second action requests the CAMERA
        // permission, whose result returns through cameraPermissionLauncher as
        // OnCameraPermissionResult.
        if (state.value.showExpiredHint.isShow) {
            AmountFormatter.show(
                title = stringResource(R.string.trade_quick_effective_alarm_title),
                customText = ErrorMessages.instance.resolveMessage(state.value.showExpiredHint.code, state.value.showExpiredHint.priority, context, state.value.showExpiredHint.msg),
                btnText = stringResource(R.string.confirm),
                action = { model.setEvent(Event.DismissExpiredHint) },
                action2 = { cameraPermissionLauncher.launch(Manifest.permission.CAMERA) },
            )
        }

        // showPermissionSetting.text is formatted into the permission_setting_content string. The
        // second action asks the model to open the permission settings, passing context and the
        // current state.
        if (state.value.showPermissionSetting.isShow) {

            WarningDialog(
                info = stringResource(
                    R.string.permission_setting_content,
                    state.value.showPermissionSetting.text
                ),
                action = { model.setEvent(Event.DismissPermissionSetting) },
                action2 = { model.setEvent(Event.OpenPermissionSetting(context, state.value)) }
            )
        }

    }
}
