package app.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.search.CommonArrowRow
import app.search.baseV3TitleBar
import com.qiyi.hiwallet.R
import theme.AppColors

// 密码管理：修改登录密码、修改交易密码、忘记交易密码
@Composable
fun PasswordManagerScreen(nav: NavHostController) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            baseV3TitleBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                title = stringResource(R.string.login_text_password),
                leftIcon = R.drawable.ic_arrow_back2,
                leftListener = { nav.popBackStack() }
            )
            CommonArrowRow(stringResource(R.string.edit_login_password)) {
                nav.navigate("edit_login_password") { launchSingleTop = true }
            }
            CommonArrowRow(stringResource(R.string.edit_trade_password)) {
                nav.navigate("edit_trade_password") { launchSingleTop = true }
            }
            CommonArrowRow(stringResource(R.string.forget_trade_password_title)) {
                nav.navigate("forget_trade_password") { launchSingleTop = true }
            }
        }
    }
}
