/*
 * Renders one pager page with the QR bitmap and account text of the wallet at index p. The wallet
 * entry and its bitmap are both read from the shared uiState by the same index, so walletList and
 * qrcodeList are expected to line up position by position. A colored top area stacks the QR image
 * over a frame image, a bottom area shows the currency and account, and tapping the copy icon
 * passes the account to viewModel.copyAddress.
 */
package account

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel
import com.qiyi.hiwallet.R
import app.state.QrcodeUiState
import theme.AppColors
import theme.AppTypography
import app.rules.clickableSingle

@Composable
fun PagerScope.QrcodePagerPage( uiState:State<QrcodeUiState>,  viewModel: QrcodeViewModel,  context: Context, p: Int) {
    // An empty walletList draws nothing, so the page never indexes into an empty list.
    if (uiState.value.walletList.isNotEmpty()) {
        // p is used as a direct index, so it must lie within walletList, and the cast expects
        // every entry to be a WalletAccountModel.
        val walletItem = uiState.value.walletList[p] as com.py.hquc.hiwallet.model.WalletAccountModel
        // currencyType picks the top background and the icon and label in the first row, with 2
        // selecting the USDT set and 1 the CNYT set.
        val currencyType = walletItem.currencyType
        val account = walletItem.account
        // padding comes before background, so the 9 dp margin is left unpainted and only the inner
        // area is white.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(370.dp)
                .padding(9.dp)
                .background(Color.White), // 白色背景
            verticalArrangement = Arrangement.Top,

            ) {
            // 上半部分
            // 页面背景
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(290.dp)
                .background(if (currencyType == 2) AppColors.usdtColor else AppColors.defaultCardColor),
                contentAlignment = Alignment.Center
            )
            {
                // Drawn first, so the QR bitmap below is layered on top of this frame, and both
                // are centered by the Box.
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.bg_qrcode_corner),
                    contentDescription = "bg_qrcode_corner",
                    modifier = Modifier
                        .size(200.dp)
                )
                // getOrNull lets the page render before its bitmap exists: with three wallets but
                // only one bitmap in qrcodeList, pages 1 and 2 show just the frame.
                val qrcode = uiState.value.qrcodeList.getOrNull(p) as android.graphics.Bitmap?
                // 二维码
                qrcode?.let {
                    // At 185 dp the code is 15 dp narrower than the 200 dp frame, leaving 7.5 dp
                    // of frame visible on each side.
                    Image(
                        bitmap =qrcode .asImageBitmap(),
                        contentDescription = "qrcode",
                        modifier = Modifier
                            .size(185.dp)
                    )
                }
            }
            // 下半部分
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 第一行
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // 第一张图标
                    if (currencyType == 1) {
                        // Only types 1 and 2 get an icon and currency name; any other type shows
                        // only the wallet_account text.
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_cnyt2),
                            contentDescription = "ic_cnyt2",
                            modifier = Modifier
                                .size(16.dp)
                        )
                        // Currency names are fixed strings, unlike the localized wallet_account
                        // resource that follows.
                        Text(
                            text = "CNYT",
                            color = AppColors.labelColor,
                            style = AppTypography.primaryTypography.body1
                        )

                    }else if (currencyType == 2) {
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_usdt2),
                            contentDescription = "ic_usdt2",
                            modifier = Modifier
                                .size(16.dp)
                        )
                        Text(
                            text = "USDT(TRC20)",
                            color = AppColors.labelColor,
                            style = AppTypography.primaryTypography.body1
                        )

                    }
                    Text(
                        text = stringResource(R.string.wallet_account),
                        color = AppColors.labelColor,
                        style = AppTypography.primaryTypography.body1
                    )
                }
                // 第二行
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // background is applied before the horizontal padding, so the rounded 9 dp
                    // fill spans the text plus 8 dp on each side.
                    Box(modifier = Modifier
                        .background(AppColors.accountBackground, RoundedCornerShape(9.dp))
                        .padding(horizontal = 8.dp, vertical = 0.dp),
                        contentAlignment = Alignment.Center) {
                        Text(
                            text = account,
                            color = AppColors.mutedColor,
                            style = AppTypography.secondaryTypography.body2
                        )
                    }
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_copy2),
                        contentDescription = "ic_copy2",
                        modifier = Modifier
                            .size(16.dp)
                            .clickableSingle {
                                // account was captured from this page's wallet, so the copied
                                // value always matches the text beside it, whichever page the
                                // pager considers current.
                                viewModel.copyAddress(context, account)
                            }
                    )

                }
            }
        }
    }
}
