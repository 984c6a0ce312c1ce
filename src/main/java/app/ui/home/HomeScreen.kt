package app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.search.marqueeText
import app.rules.AmountFormatter
import app.support.DateUtils
import app.ui.notification.IssueAction
import app.viewmodel.tasks.HomeMarqueeLoad
import app.viewmodel.tasks.homeLoad
import app.viewmodel.tasks.homeLoadContinuation2
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.BulletinModel
import com.py.hquc.hiwallet.model.HomeTabItem
import com.py.hquc.hiwallet.model.WalletModel
import com.py.hquc.hiwallet.viewmodel.HomeViewModel
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography

/**
 * The home tab: the wallet balances, the marquee, the top bulletins and the quick entries (receive code,
 * buy, sell, transfer), which refresh the user info first through [MainViewModel.setLoginState].
 */
@Composable
fun homeScreen(
    navController: NavHostController,
    mainViewModel: MainViewModel,
    savedStateViewModel: SavedStateViewModel,
    viewModel: HomeViewModel = viewModel()
) {
    val state = viewModel.stateFlow.collectAsState()

    LaunchedEffect(Unit) {
        viewModel.viewModelScope.launch { homeLoadContinuation2(viewModel) }
        viewModel.viewModelScope.launch { HomeMarqueeLoad(viewModel) }
        viewModel.viewModelScope.launch { homeLoad(viewModel) }
    }

    val entries = listOf(
        HomeTabItem("qrcode", R.drawable.ic_qrcode2, R.string.qrcode_title, "qrcode"),
        HomeTabItem("buy", R.drawable.ic_add, R.string.buy_label, "buy_currency"),
        HomeTabItem("sell", R.drawable.ic_share2, R.string.sell_label, "sell_currency"),
        HomeTabItem("transfer", R.drawable.ic_send, R.string.transfer_out, "transfer_out"),
    )

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(R.drawable.ic_user),
                    contentDescription = "profile",
                    modifier = Modifier.size(28.dp).clickable { navController.navigate("profile", IssueAction.PROFILE) }
                )
                Text(stringResource(R.string.hiwallet_account), style = AppTypography.h3, color = AppColors.titleText)
                Icon(
                    painterResource(R.drawable.ic_notification),
                    contentDescription = "notification",
                    modifier = Modifier.size(28.dp).clickable { navController.navigate("notification") { launchSingleTop = true } }
                )
            }
        }
        if (!state.value.marqueeText.isNullOrBlank()) {
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(painterResource(R.drawable.ic_notice), contentDescription = "marquee", modifier = Modifier.size(18.dp))
                    marqueeText(
                        text = state.value.marqueeText ?: "",
                        modifier = Modifier.padding(start = 8.dp),
                        style = AppTypography.body2
                    )
                }
            }
        }
        items((state.value.walletList ?: emptyList<Any>()).filterIsInstance<WalletModel>()) { wallet ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.primary, RoundedCornerShape(10.dp))
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(wallet.account, color = Color.White, style = AppTypography.body2)
                Text(stringResource(R.string.remain_balance), color = Color.White, style = AppTypography.caption)
                Text(AmountFormatter.format(wallet.balance, 2), color = Color.White, style = AppTypography.h1)
                Text(
                    stringResource(R.string.freeze_amount) + " " + AmountFormatter.format(wallet.freezeAmount, 2),
                    color = Color.White,
                    style = AppTypography.caption
                )
            }
        }
        item {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceAround) {
                entries.forEach { entry ->
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.clickable { mainViewModel.setLoginState(entry.tag, true) }
                    ) {
                        Icon(painterResource(entry.icon), contentDescription = entry.tag, tint = AppColors.primary)
                        Text(stringResource(entry.strRes), style = AppTypography.body2)
                    }
                }
            }
        }
        item {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(stringResource(R.string.announcement_title), style = AppTypography.h3, color = AppColors.titleText)
                Icon(
                    painterResource(R.drawable.ic_right_arrow3),
                    contentDescription = "announcement",
                    modifier = Modifier.clickable { navController.navigate("announcement") { launchSingleTop = true } }
                )
            }
        }
        items((state.value.banners ?: emptyList<Any>()).filterIsInstance<BulletinModel>()) { bulletin ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        val json = JsonObject()
                        json.addProperty("bulletinId", bulletin.id)
                        savedStateViewModel.saveValue("announcement_detail", json.toString())
                        navController.navigate("announcement_detail", IssueAction.ANNOUNCEMENT_DETAIL)
                    }
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(bulletin.title, maxLines = 1, style = AppTypography.body1, modifier = Modifier.weight(1f))
                Text(DateUtils.formatMillis(bulletin.releaseTime, "."), style = AppTypography.caption, color = AppColors.textGray)
            }
        }
    }
}
