package app.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.state.CustomerServiceUiState
import app.state.copy
import app.ui.item.IssueItem
import app.rules.EffectHost
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.IssueModel
import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** customer_service opened from a route (NavRouteContent): the same screen with its own view model. */
@Composable
fun CustomerServiceScreen(rootController: NavController, viewModel: SavedStateViewModel) {
    CustomerServiceScreen(rootController, savedStateViewModel = viewModel)
}

/** The status bar in [color], dark icons on a light theme ([ReadStateDisposableEffect]). */
fun EffectHost.sync(color: Color, darkIcons: Boolean) = setStatusBarColor(color, darkIcons)

/** First load of the screen: all cases (status 99), the list the first tab and the search read. */
fun initialLoad(viewModel: CustomerServiceViewModel): suspend () -> Unit = {
    viewModel.loadServiceInfo(99)
}

/** The screen type (0: a main tab, 1: opened from the profile) saved for "customer_service". */
suspend fun observeSavedState(savedStateViewModel: SavedStateViewModel, viewModel: CustomerServiceViewModel, state: State<CustomerServiceUiState>) {
    coroutineScope {
        launch(block = CustomerServiceRestoreContinuation(savedStateViewModel, viewModel, state, null) as suspend CoroutineScope.() -> Unit)
    }
}

/** Each time a tab is chosen, its cases are loaded (all 99, processing 3, completed 1). */
suspend fun observeIssueState(state: State<CustomerServiceUiState>, viewModel: CustomerServiceViewModel) {
    coroutineScope {
        snapshotFlow { state.value.tabIndex }.collect {
            launch(block = ScreenTypeSyncContinuation(state, viewModel, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}

fun textChangeCallback(viewModel: CustomerServiceViewModel, state: State<CustomerServiceUiState>): (String) -> Unit = {
    viewModel.updateState(state.value.copy(searchText = it))
}

/** Closing the search shows the tabs again. */
fun focusChangeCallback(viewModel: CustomerServiceViewModel, state: State<CustomerServiceUiState>): () -> Unit = {
    viewModel.updateState(state.value.copy(searchText = "", isSearch = false, searchList = emptyList<Any>()))
}

/** Search by case name or number: the list of the current tab is loaded again and filtered. */
fun searchCallback(viewModel: CustomerServiceViewModel, state: State<CustomerServiceUiState>): (String) -> Unit = { text ->
    viewModel.updateState(state.value.copy(searchText = text, isSearch = text.isNotBlank()))
    viewModel.loadServiceInfo(
        when (state.value.tabIndex) {
            0 -> 99
            1 -> 3
            else -> 1
        }
    )
}

/** The floating button opens a new case: customer_chat without a case id. */
fun openNewCase(savedStateViewModel: SavedStateViewModel, navController: NavController) {
    val json = JsonObject().also { it.addProperty("chatRecentListId", 0) }
    savedStateViewModel.saveValue("customer_chat", json.toString())
    navController.navigate("customer_chat")
}

fun tabIndicator(state: State<CustomerServiceUiState>): @Composable (List<TabPosition>) -> Unit = { positions ->
    TabIndicatorLambda(state).invoke(positions)
}

fun tabItems(titles: List<String>, state: State<CustomerServiceUiState>, viewModel: CustomerServiceViewModel): @Composable () -> Unit = {
    TabBarLambda(titles, state, viewModel).invoke()
}

/** The cases of one list: 13 the search result, 14 all, 15 processing, else completed; a tap opens the case. */
fun content(
    state: State<CustomerServiceUiState>,
    savedStateViewModel: SavedStateViewModel,
    navController: NavController,
    mode: Int,
): LazyListScope.() -> Unit = {
    val value = state.value
    val list = when (mode) {
        13 -> value.searchList
        14 -> value.allIssues
        15 -> value.processingIssues
        else -> value.completedIssues
    }
    items(list.size) { index ->
        val model = list[index] as IssueModel
        IssueItem(model, ChatIssueClickHandler(savedStateViewModel, navController as NavHostController, model, mode - 13))
    }
}
