package app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.events.types.ResultSuccess
import app.nav.NavGraphLambda
import app.proto.AppContainer
import app.state.copy
import app.viewmodel.tasks.loadNewbie
import app.viewmodel.tasks.mainActivityStatusCoroutine
import app.viewmodel.tasks.mainBulletinContinuation
import app.viewmodel.tasks.mainUnreadLoader
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.MainBottomItem
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import dialog.TipDialog
import kotlinx.coroutines.launch
import theme.AppColors
import trade.screen.asComposeState
import ui.screen.order.TradeEventCollector
import ui.sheet.MainSheet
import ui.sheet.SheetContentComposable

/**
 * The "main" route: the bottom-tab host. Its tab graph (home, order, record, customer) is the main graph of
 * [NavGraphLambda] (case 4), built on a nested controller; the tab screens get the root controller for the
 * routes they open. Loads the user info, the activity badge, the unread count, the beginner guide and the
 * login bulletin of [MainViewModel].
 */
@Composable
fun MainScreen(
    rootController: NavHostController,
    savedStateViewModel: SavedStateViewModel,
    viewModel: MainViewModel = viewModel()
) {
    val state = viewModel.state.collectAsState()
    val tabController = rememberNavController()

    LaunchedEffect(Unit) {
        viewModel.setLoginState("", false)
        viewModel.viewModelScope.launch { mainActivityStatusCoroutine(viewModel) }
        viewModel.viewModelScope.launch { mainUnreadLoader(viewModel) }
        viewModel.viewModelScope.launch { viewModel.loadNewbie() }
        viewModel.viewModelScope.launch { mainBulletinContinuation(viewModel) }
    }

    // The view model's events (TradeEventCollector's main mode): the quick entries of the home tab, once the
    // user info is fresh, open their route for a verified user (otherwise the verification tip shows); a
    // SheetRoute opens its sheet below. The collector reads the view model's state as it is when the event comes:
    // the composition's copy (state) may not yet hold the user info that a load just set.
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    LaunchedEffect(Unit) {
        viewModel.effectFlow.collect(TradeEventCollector(viewModel.state.asComposeState(), rootController, viewModel, savedStateViewModel, rootController, scope, sheetState))
    }
    // A filter sheet's choice goes to the open tab's list (as ResultSuccess on the app's event bus)
    val applyFilter: (Any?) -> Unit = { request ->
        scope.launch {
            sheetState.hide()
            AppContainer.sessionManager().send(ResultSuccess(Gson().toJson(request)))
        }
    }
    val hideSheet: (Any?) -> Unit = { scope.launch { sheetState.hide() } }

    val items = listOf(
        MainBottomItem(R.drawable.ic_account, "home", stringResource(R.string.hiwallet_account)),
        MainBottomItem(R.drawable.ic_menu, "order", stringResource(R.string.order_detail_label)),
        MainBottomItem(R.drawable.ic_calendar, "record", stringResource(R.string.main_route_finance)),
        MainBottomItem(R.drawable.ic_customer_service4, "customer", stringResource(R.string.customer_service_project)),
    )
    val backStackEntry by tabController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry?.destination?.route

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetBackgroundColor = Color.Transparent,
        sheetContent = {
            MainSheet {
                // SheetContentComposable's kinds: 0 finance filter, 1 record filter, 2 pro award
                val kind = listOf("fiance_filter_sheet", "record_filter_sheet", "pro_award_sheet").indexOf(state.value.sheetType)
                if (kind < 0) Spacer(Modifier.height(1.dp)) // the sheet needs a height before its route is chosen
                else SheetContentComposable(savedStateViewModel, if (kind == 2) hideSheet else applyFilter, 0, kind)()
            }
        },
    ) {
    Scaffold(
        backgroundColor = AppColors.pageBackground,
        bottomBar = {
            BottomNavigation(backgroundColor = Color.White) {
                items.forEach { item ->
                    BottomNavigationItem(
                        selected = currentRoute == item.route,
                        onClick = {
                            tabController.navigate(item.route) {
                                popUpTo(tabController.graph.findStartDestination().id) { saveState = true }
                                launchSingleTop = true
                                restoreState = true
                            }
                        },
                        icon = {
                            Box {
                                Icon(painterResource(item.icon), contentDescription = item.route)
                                // The unread badge of customer service
                                if (item.route == "customer" && state.value.unreadCount > 0) {
                                    Text(text = state.value.unreadCount.toString(), color = AppColors.error)
                                }
                            }
                        },
                        label = { Text(item.content) },
                        selectedContentColor = AppColors.primary,
                        unselectedContentColor = AppColors.textGray,
                    )
                }
            }
        }
    ) { padding ->
        NavHost(
            navController = tabController,
            startDestination = "home",
            modifier = Modifier.fillMaxSize().padding(padding),
            builder = { NavGraphLambda(rootController, viewModel, savedStateViewModel, 4).buildNavGraph(this) }
        )
    }
    }

    if (state.value.showKyc) {
        TipDialog(
            modifier = Modifier.fillMaxWidth().height(250.dp).clip(RoundedCornerShape(9.dp))
                .background(Color.White, RoundedCornerShape(9.dp)).padding(top = 40.dp, bottom = 16.dp),
            icon = R.drawable.ic_warn,
            text = stringResource(R.string.authenticate_no_pass_content),
            onDismissRequest = { viewModel.updateState(state.value.copy(showKyc = false)) },
            cancelText = stringResource(R.string.not_yet),
            onCancel = { viewModel.updateState(state.value.copy(showKyc = false)) },
            confirmText = stringResource(R.string.go_to_certification),
            onConfirm = {
                viewModel.updateState(state.value.copy(showKyc = false))
                rootController.navigate("real_verified") { launchSingleTop = true }
            },
        )
    }

    if (state.value.showLoginBulletin) {
        AlertDialog(
            onDismissRequest = { viewModel.updateState(state.value.copy(showLoginBulletin = false)) },
            text = { Text(state.value.loginBulletin) },
            confirmButton = {
                TextButton(onClick = { viewModel.updateState(state.value.copy(showLoginBulletin = false)) }) {
                    Text(stringResource(R.string.confirm))
                }
            }
        )
    }
}
