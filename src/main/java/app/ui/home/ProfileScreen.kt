package app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.events.types.SessionExpiredEvent
import app.search.baseV2TitleBar
import app.state.copy
import app.viewmodel.tasks.loadUserInfo
import com.py.hquc.hiwallet.viewmodel.ProfileViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import factory.SessionManager
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography

/** The "profile" route: the user's data and the entries to the member routes. */
@Composable
fun ProfileScreen(
    rootController: NavHostController,
    viewModel: ProfileViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel
) {
    val state = viewModel.stateFlow.collectAsState()

    LaunchedEffect(Unit) {
        viewModel.viewModelScope.launch { viewModel.loadUserInfo(false, "") }
    }

    val user = state.value.userInfo
    // Merchant accounts (type 2) also manage their merchants
    val entries = buildList {
        add(R.string.real_verified_label to "real_verified")
        add(R.string.safety_label to "safety")
        add(R.string.payment_setting to "payment_setting")
        add(R.string.common_trade_account to "common_used_account_manager")
        if (user.type == 2) add(R.string.merchant_order_manager_label to "merchant_manager")
        add(R.string.alarm_notification_label to "alarm")
        add(R.string.about_us to "about_us")
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground)
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        baseV2TitleBar(title = "", backListener = { rootController.popBackStack() })
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { rootController.navigate("edit_user_info") { launchSingleTop = true } }
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(painterResource(R.drawable.ic_user), contentDescription = "icon")
            Column(modifier = Modifier.padding(start = 12.dp).weight(1f)) {
                Text(user.nickname, style = AppTypography.h3, color = AppColors.titleText)
                Text(user.email, style = AppTypography.body2, color = AppColors.textGray)
                Text(stringResource(R.string.hiwallet_account) + " " + user.username, style = AppTypography.caption, color = AppColors.textGray)
            }
            Icon(painterResource(R.drawable.ic_right_arrow3), contentDescription = "edit")
        }
        entries.forEach { (label, route) ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { rootController.navigate(route) { launchSingleTop = true } }
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(stringResource(label), style = AppTypography.body1, color = AppColors.titleText)
                Icon(painterResource(R.drawable.ic_right_arrow3), contentDescription = route)
            }
        }
        TextButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = { viewModel.updateState(state.value.copy(showLogout = true)) }
        ) {
            Text(stringResource(R.string.logout), color = AppColors.error)
        }
    }

    if (state.value.showLogout) {
        AlertDialog(
            onDismissRequest = { viewModel.updateState(state.value.copy(showLogout = false)) },
            text = { Text(stringResource(R.string.ask_logout_content)) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.updateState(state.value.copy(showLogout = false))
                    // The root collector clears the session and opens login
                    viewModel.viewModelScope.launch { SessionManager.instance.post(SessionExpiredEvent) }
                }) { Text(stringResource(R.string.confirm)) }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.updateState(state.value.copy(showLogout = false)) }) {
                    Text(stringResource(R.string.cancel))
                }
            }
        )
    }
}
