/*
 * Draws one wallet card for a pager page. It looks up the wallet at the page index and lays out
 * the currency label on top, the available amount in the middle and the frozen amount at the
 * bottom. The currency type chooses both the card color and the label.
 */
package app.finance.ui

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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import app.state.RecordUiState
import com.qiyi.hiwallet.R
import com.py.hquc.hiwallet.model.WalletModel
import app.rules.AmountFormatter
import theme.AppColors
import theme.AppTypography

/**
 * 钱包资产卡片（ViewPager/Pager 页）
 */
@Composable
fun PagerScope.RecordPagerPage(page: Int, modelState: State<RecordUiState>) {
    // getOrNull returns null for an out-of-range page, such as page 3 of a two-item list, and the
    // composable then returns without emitting anything.
    val item = modelState.value.walletList.getOrNull(page) as WalletModel? ?: return
    // After 16 + 8 dp of vertical padding, 106 dp of the 130 dp height remain, and SpaceBetween
    // spreads the three rows across it. Type 2 gets the USDT card color and every other type gets
    // the default color.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(130.dp)
            .background(
                if (item.currencyType == 2) AppColors.UsdtCardColor else AppColors.DefaultCardColor
            )
            .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Type 1 shows the CNYT icon and label. Every other type takes the USDT icon, and only
            // type 2 gets a text, so type 3 shows the icon beside an empty string.
            if (item.currencyType == 1) {
                Image(
                    ImageVector.vectorResource(R.drawable.ic_cnyt),
                    "ic_cnyt",
                    Modifier.size(20.dp)
                )

                Text(
                    "CNYT",
                    color = Color.White,
                    style = AppTypography.main.h3
                )
            } else {
                Image(
                    ImageVector.vectorResource(R.drawable.ic_usdt),
                    "ic_usdt",
                    Modifier.size(20.dp)
                )
                Text(
                    if (item.currencyType == 2) "USDT(TRC20)" else "",
                    color = Color.White,
                    style = AppTypography.main.h3
                )
            }

        }
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // Both amounts use the same AmountFormatter call with 2, so the available and frozen
            // figures are formatted alike.
            Text(
                AmountFormatter.format(item.availableAmount, 2),
                color = Color.White,
                style = AppTypography.main.h1
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                stringResource(R.string.freeze_amount),
                color = Color.White,
                style = AppTypography.secondary.h3
            )
            Text(
                AmountFormatter.format(item.freezeAmount, 2),
                color = Color.White,
                style = AppTypography.main.h3
            )
        }
    }
}
