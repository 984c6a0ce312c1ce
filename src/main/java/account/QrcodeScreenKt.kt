/*
 * Renders the QR code screen. A horizontal pager shows one page per entry in the view model's
 * wallet list, with dot indicators under it, share and save buttons for the wallet on the current
 * page, and a numbered notice card whose text depends on that wallet's currency type. QrcodeScreen
 * owns the PagerState and hands it to QrcodeContent, so the pager, the dots, the buttons and the
 * notice all read the same current page. State flows one way: both composables collect
 * viewModel.stateFlow, and every action writes back through the view model, either with
 * updateState on a copied state or through its dismiss methods. Three permission launchers gate
 * scanning, sharing and saving, and a denial in any of them sets showPermissionSetting, which
 * opens a dialog that leads to the app's system settings page.
 */
package account

import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.chat.CertifiedMenuItemClick
import app.chat.PermissionRequestAction
import app.finance.ui.PagerPageEffect
import app.proto.AppContainer
import app.search.baseV2TitleBar
import app.support.ErrorMessages
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import androidx.activity.result.contract.ActivityResultContracts
import app.result.ActivityResultHelper
import com.py.hquc.hiwallet.model.WalletAccountModel
import app.state.copy
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.QrcodeScanSavedModel
import theme.AppColors
import theme.AppTypography
import ui.screen.order.NavigationAction2
import app.rules.GeneralUtils
import app.rules.HintPopup
import app.rules.WarningDialog
import app.rules.ResultKt
import android.os.Build
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Draws the pager and its row of page dots from the caller's pagerState. The screen reads the same
 * state to pick the current wallet, so the two cannot drift apart.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun QrcodeContent(viewModel: QrcodeViewModel, pagerState: PagerState) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Collected again here rather than passed in. Both this composable and QrcodeScreen recompose
    // when the wallet list changes.
    val uiState = viewModel.stateFlow.collectAsState()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // The page count is not set here; it comes from the pageCount lambda given to
        // rememberPagerState by the caller. Each page index is handed to QrcodePagerPage together
        // with the shared uiState.
        HorizontalPager(
            state = pagerState,
        ) { page ->
            QrcodePagerPage(uiState, viewModel, context, page)

        }
        Spacer(modifier = Modifier.height(8.dp))
        // The fixed 6dp height matches the 6dp dot size, so the indicator row takes no more
        // vertical room than one dot.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One dot per wallet, so the number of dots always equals the page count. Each list
            // element must be a WalletAccountModel, or the cast throws while drawing. With an
            // empty list no dots are drawn.
            repeat(uiState.value.walletList.size) { iteration ->
                val currencyType=(uiState.value.walletList[iteration] as WalletAccountModel).currencyType
                // For example, with three wallets and the pager on page 1, only the middle dot is
                // selected.
                val selected = iteration == pagerState.currentPage
                // Tapping a dot hands its own index to PagerPageEffect together with the shared
                // scope and pagerState.
                Tab(
                    selected = selected,
                    modifier = Modifier.size(6.dp),
                    onClick = PagerPageEffect(coroutineScope, pagerState, iteration, 2),
                    content = {
                        PageIndicatorDot(currencyType, iteration,pagerState)
                    },
                )
            }
        }
    }

}

/**
 * Builds the whole screen and owns the pager state, the one-time loading effects, the permission
 * launchers and the overlay dialogs. viewModel supplies the saved-state store used to pass scan
 * arguments on to the next route.
 */
@OptIn(ExperimentalFoundationApi::class)

@Composable
fun QrcodeScreen(rootController: NavHostController, qrcodeViewModel: QrcodeViewModel = viewModel(),viewModel: SavedStateViewModel) {
    // Renamed because the parameter name viewModel shadows the viewModel() factory used as the
    // default for qrcodeViewModel.
    val savedStateViewModel = viewModel
    val colors = AppColors
    val context = LocalContext.current
    // Used to turn the fixed 388dp and 80dp sizes into pixels for the animate calls. At density
    // 3.0 they become 1164 and 240f.
    val density = LocalDensity.current
    val uiState = qrcodeViewModel.stateFlow.collectAsState()
    // The host view is what the animate calls receive, and its current pixel width is passed as
    // the width argument.
    val localView = LocalView.current
    // The lambda reads uiState.value each time the pager asks for its page count, so adding or
    // removing wallets changes the page count without rebuilding the pager state.
    val indicator = remember(uiState) {
        { uiState.value.walletList.size }
    }
    // Starts on the first wallet. With an empty list the count is zero, and every
    // getOrNull(currentPage) below yields null.
    val pagerState = rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f, pageCount = indicator)
    // Runs once, on first composition. It sits in its own effect so that a collect that suspends
    // for a long time cannot hold back the init call below.
    LaunchedEffect(key1 = Unit) {
        QrcodeScanCollector(qrcodeViewModel, context).collect()
    }

    // Also keyed on Unit, so the init action runs once per entry into composition and not on every
    // recomposition.
    LaunchedEffect(Unit) {
        QrcodeInitAction(qrcodeViewModel, context)()
    }
    // Result of the share permission request. A denial only raises the settings dialog. A grant
    // animates in the QR code for the wallet on the current page, passing view width, 388dp height
    // in pixels and the 80dp offset. If no wallet is on that page, a grant does nothing.
    val storePermissionLauncher = ActivityResultHelper.rememberLauncher(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
        val wallet = uiState.value.walletList.getOrNull(pagerState.currentPage) as WalletAccountModel?
        if (!granted) qrcodeViewModel.updateState(uiState.value.copy(showPermissionSetting = true))
        else if (wallet != null) QrcodeViewModel.animateQrcodeIn(qrcodeViewModel, localView, wallet.account, localView.width, with(density) { 388.dp.toPx() }.toInt(), with(density) { 80.dp.toPx() })
    }

    // Used only below API 33 for the storage permission. The argument order for animateQrcodeOut
    // is offset first, then width and height, unlike animateQrcodeIn above.
    val savePermissionLauncher= ActivityResultHelper.rememberLauncher(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
        if (granted) QrcodeViewModel.animateQrcodeOut(qrcodeViewModel, localView, with(density) { 80.dp.toPx() }, localView.width, with(density) { 388.dp.toPx() }.toInt())
        else qrcodeViewModel.updateState(uiState.value.copy(showPermissionSetting = true))
    }


    //扫一扫权限申请
    val scanPermissionLauncher= ActivityResultHelper.rememberLauncher(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
        val wallet = uiState.value.walletList.getOrNull(pagerState.currentPage) as WalletAccountModel?
        if (!granted) qrcodeViewModel.updateState(uiState.value.copy(showPermissionSetting = true))
        else if (wallet != null) {
            // The scan arguments go into the saved-state store as JSON under the same key as the
            // route name. They are written before navigate, so they are already stored when the
            // route opens.
            savedStateViewModel.saveValue("qrcode_scan", Gson().toJson(QrcodeScanSavedModel(1, wallet.currencyType, "qrcode")))
            rootController.navigate("qrcode_scan")
        }
    }


    // Only the page content sits inside this Box. The dialogs further down are composed after it,
    // so they draw over the page.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.pageBackground)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top
        ) {

            // The second icon starts the scan flow through scanPermissionLauncher, so navigation
            // to the scan route only ever happens from that launcher's grant branch.
            baseV2TitleBar(
                title = stringResource(R.string.qrcode_title, ),
                secondIcon = R.drawable.ic_scan2,
                secondAction = PermissionRequestAction(scanPermissionLauncher,12),
                firstAction = NavigationAction2(rootController, 2)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Receives the same pagerState as the buttons and notice below, so swiping the pager
            // changes which wallet they act on.
            QrcodeContent(qrcodeViewModel, pagerState)
            // Padding on an empty Spacer gives it a 16dp size, 8dp on each side, which serves as
            // the gap here.
            Spacer(modifier = Modifier.padding(8.dp))
            //分享和存储
            val item = uiState.value.walletList.getOrNull(pagerState.currentPage) as WalletAccountModel?
            if (item!=null) {
                // The share and save row is shown only when the current page maps to a wallet, so
                // it is hidden while the list is empty.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    //分享
                    Row(
                        modifier = GeneralUtils.clickableSingle(modifier = Modifier
                            .weight(1f)
                            .height(48.dp)
                            .clip(RoundedCornerShape(9.dp))
                            .border(width = 1.dp, color = colors.accent(), shape = RoundedCornerShape(9.dp)),
                            true, CertifiedMenuItemClick(density, storePermissionLauncher, localView, item, qrcodeViewModel, 2)),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The share tap goes through GeneralUtils.clickableSingle to
                        // CertifiedMenuItemClick, which receives storePermissionLauncher, so the
                        // animate-in path above is reached from this button.
                        Image(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_share2),
                            contentDescription = "ic_share",
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(R.string.share_qrcode),
                            color = colors.accent(),
                            style = AppTypography.typography().button
                        )
                    }

                    //下载
                    Row(
                        modifier = GeneralUtils.clickableSingle(modifier = Modifier
                            .weight(1f)
                            .height(48.dp)
                            .clip(RoundedCornerShape(9.dp))
                            .border(width = 1.dp, color = colors.accent(), shape = RoundedCornerShape(9.dp)),
                            true,
                            {
                                // From API 33 the save runs at once without asking for a
                                // permission. Below that, the storage permission is requested
                                // first, and savePermissionLauncher runs the same animateQrcodeOut
                                // call only if the user grants it.
                                if (Build.VERSION.SDK_INT >= 33) QrcodeViewModel.animateQrcodeOut(qrcodeViewModel, localView, with(density) { 80.dp.toPx() }, localView.width, with(density) { 388.dp.toPx() }.toInt())
                                else savePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                            }),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The same layout as the share button, with a 16dp icon followed by
                        // accent-coloured text, so the two halves look alike at equal weight.
                        Image(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_download),
                            contentDescription = "ic_download",
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(id = R.string.save_view_to_album),
                            color = colors.accent(),
                            style = AppTypography.typography().button
                        )
                    }

                }
                // Sits inside the if block, so the gap under the buttons disappears together with
                // them.
                Spacer(modifier = Modifier.padding(8.dp))
            }


            //提示
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(9.dp))
                    .background(colors.defaultCardColor)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
            ) {
                // The notice card scrolls on its own, so long notice text does not push the
                // buttons off the screen.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Text(
                        text = stringResource(R.string.notice_title),
                        color = colors.hintText,
                        style = AppTypography.typography().h3.copy(fontSize = 10.sp)
                    )
                }


                Spacer(modifier = Modifier.height(5.dp))
                // 币种类型 2：USDT 账户提示
                if(item!=null && item.currencyType == 2) {
                    // Seven numbered rows are shown for currency type 2. Every other case,
                    // including the case where no wallet is on the current page, falls to the else
                    // branch with four rows.
                    Row(horizontalArrangement = Arrangement.Start,) {
                        Text(
                            text = "1.", color = colors.hintText,
                            style = AppTypography.typography().caption
                        )
                        Text(
                            text = stringResource(R.string.notice_usdt_account_content_one), color = colors.hintText,
                            fontSize = 10.sp, fontWeight = FontWeight.W400
                        )
                    }
                    Row(horizontalArrangement = Arrangement.Start,) {
                        Text(
                            text = "2.", color = colors.hintText,
                            style = AppTypography.typography().caption
                        )
                        Text(
                            text = stringResource(R.string.notice_usdt_account_content_two), color = colors.hintText,
                            fontSize = 10.sp, fontWeight = FontWeight.W400
                        )
                    }
                    Row(horizontalArrangement = Arrangement.Start,) {
                        Text(
                            text = "3.", color = colors.hintText,
                            style = AppTypography.typography().caption
                        )
                        Text(
                            text = stringResource(R.string.notice_usdt_account_content_three), color = colors.hintText,
                            fontSize = 10.sp, fontWeight = FontWeight.W400
                        )
                    }
                    Row(horizontalArrangement = Arrangement.Start,) {
                        Text(
                            text = "4.", color = colors.hintText,
                            style = AppTypography.typography().caption
                        )
                        Text(
                            text = stringResource(R.string.notice_usdt_account_content_four), color = colors.hintText,
                            fontSize = 10.sp, fontWeight = FontWeight.W400
                        )
                    }
                    Row(horizontalArrangement = Arrangement.Start,) {
                        Text(
                            text = "5.", color = colors.hintText,
                            style = AppTypography.typography().caption
                        )
                        Text(
                            text = stringResource(R.string.notice_usdt_account_content_five), color = colors.hintText,
                            fontSize = 10.sp, fontWeight = FontWeight.W400
                        )
                    }
                    Row(horizontalArrangement = Arrangement.Start,) {
                        Text(
                            text = "6.", color = colors.hintText,
                            style = AppTypography.typography().caption
                        )
                        Text(
                            text = stringResource(R.string.notice_usdt_account_content_six), color = colors.hintText,
                            fontSize = 10.sp, fontWeight = FontWeight.W400
                        )
                    }
                    Row(horizontalArrangement = Arrangement.Start,) {
                        Text(
                            text = "7.", color = colors.hintText,
                            style = AppTypography.typography().caption
                        )
                        Text(
                            text = stringResource(R.string.notice_usdt_account_content_seven), color = colors.hintText,
                            fontSize = 10.sp, fontWeight = FontWeight.W400
                        )
                    }
                }else{
                    // The general notice shows four numbered rows, with the numbers drawn as
                    // separate caption-styled Text items in front of each resource string.
                    Row(horizontalArrangement = Arrangement.Start,) {
                        Text(
                            text = "1.", color = colors.hintText,
                            style = AppTypography.typography().caption
                        )
                        Text(
                            text = stringResource(R.string.notice_content_one), color = colors.hintText,
                            fontSize = 10.sp, fontWeight = FontWeight.W400
                        )
                    }
                    Row(horizontalArrangement = Arrangement.Start,) {
                        Text(
                            text = "2.", color = colors.hintText,
                            style = AppTypography.typography().caption
                        )
                        Text(
                            text = stringResource(R.string.notice_content_two), color = colors.hintText,
                            fontSize = 10.sp, fontWeight = FontWeight.W400
                        )
                    }
                    Row(horizontalArrangement = Arrangement.Start,) {
                        Text(
                            text = "3.", color = colors.hintText,
                            style = AppTypography.typography().caption
                        )
                        Text(
                            text = stringResource(R.string.notice_content_three), color = colors.hintText,
                            fontSize = 10.sp, fontWeight = FontWeight.W400
                        )
                    }
                    Row(horizontalArrangement = Arrangement.Start,) {
                        Text(
                            text = "4.", color = colors.hintText,
                            style = AppTypography.typography().caption
                        )
                        Text(
                            text = stringResource(R.string.notice_content_four), color = colors.hintText,
                            fontSize = 10.sp, fontWeight = FontWeight.W400
                        )
                    }
                }

                // Bottom gap inside the scrolling card, so the last notice row does not touch the
                // card's bottom padding.
                Spacer(modifier = Modifier.padding(5.dp))
            }
        }
    }

    // The error dialog is driven only by state. It stays on every recomposition until dismissError
    // clears the flag. The text comes from ErrorMessages, using the error code and its message.
    if (uiState.value.error.isShow) {
        HintPopup.HintDialog(
            msg = ErrorMessages.instance.resolveMessage(
                context,
                uiState.value.error.code,
                uiState.value.error.msg
            ),
            cancelText = stringResource(R.string.confirm),
            confirmAction = {
                qrcodeViewModel.dismissError()
            })
    }

    // 确认保存成功
    if (uiState.value.saveSuccess) {
        // Shown while saveSuccess is true. The dialog closes only through dismissSaveSuccess on
        // confirm, and the third positional argument is passed as false.
        ResultKt.ResultDialog(
            message = stringResource(R.string.save_to_album_success),
            confirmText = stringResource(id = R.string.confirm),
            false,
            {
                qrcodeViewModel.dismissSaveSuccess()
            }
        )
    }

    // 申请权限
    if (uiState.value.showPermissionSetting) {
        // Any denied permission leads here. Confirm clears the flag before it starts the system
        // app-details screen for this package, built from a package: URI. Cancel only clears the
        // flag. The literal after the resource id is inserted as the format argument of the
        // permission text.
        WarningDialog(
            content = stringResource(R.string.permission_setting_content, "存取相片、相机"),
            onConfirm = {
                qrcodeViewModel.dismissPermissionSetting()
                context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
            },
            cancelAction = {
                qrcodeViewModel.dismissPermissionSetting()
            }
        )
    }
}
