/*
 * Lets the user pick a trade account and hands the choice back to the page that opened this one.
 * The currency type comes from the saved state handle and drives both the load and the layout:
 * type 1 shows accountList alone, and type 2 adds two tabs that switch between accountList and
 * externalList. Tapping a row or its radio button writes a currency code and the
 * tradeMemberAccount into the previous back stack entry's savedStateHandle, then navigates up. A
 * second effect reads accountCurrency and accountName from savedStateViewModel, finds the account
 * with that name and marks its id as selected.
 */
package app.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.RadioButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.rules.clickableSingle
import app.search.baseV3TitleBar
import com.py.hquc.hiwallet.viewmodel.CUsedSelectViewModel
import com.py.hquc.hiwallet.model.CUsedAccountModel
import app.state.copy
import app.viewmodel.tasks.cUsedSelectLoadCoroutine
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography

/**
 * 交易账户选择页面
 */
@Composable
fun CUsedSelectScreen(
    rootController: NavController,
    model: CUsedSelectViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel
) {
    val scope = rememberCoroutineScope()
    // state is a snapshot of the view model's state flow, and each emission recomposes the screen.
    val state by model.state.collectAsState()
    //获取当前路由
    val entry = rootController.currentBackStackEntryAsState().value
    val route = entry?.destination?.route
    // Holds the chosen account's id as a string. Every row whose id.toString() equals it shows a
    // selected radio button. It is remembered only for this composition, so the effect below
    // rebuilds it.
    val lastSelected = remember { mutableStateOf("") }

    // the currency of the accounts to choose from, given by the opening page
    LaunchedEffect(Unit) {
        // A missing or non-numeric value falls back to 1, the single-list layout. For example, "2"
        // gives 2 and "abc" gives 1.
        val currencyType = savedStateViewModel.savedStateHandle.get<String>("common_used_select")?.toIntOrNull() ?: 1
        // currencyType is stored before loading, so the when below already picks the right layout
        // while the lists are still empty.
        model.mutableState.value = model.state.value.copy(currencyType = currencyType)
        // The load runs in the effect's coroutine, which is cancelled if the screen leaves
        // composition.
        cUsedSelectLoadCoroutine(model, currencyType)
    }

    // 账户列表加载后读取 savedStateHandle
    LaunchedEffect(state.accountList, state.externalList) {
        // Keyed on both lists, this effect runs again whenever either list changes, so the
        // preselection is retried once the load fills them.
        val cur = savedStateViewModel.savedStateHandle.get<String>("accountCurrency")
        val name = savedStateViewModel.savedStateHandle.get<String>("accountName")

        // Code "1" looks the name up in accountList and "2" in externalList, matching what the row
        // clicks below write. Any other code, or a null or empty name, leaves the selection
        // unchanged.
        if (cur == "1" && !name.isNullOrEmpty()) {
            // The first account whose tradeMemberAccount equals the saved name wins. indexOfFirst
            // returns -1 when none matches, and then nothing is preselected.
            val matchIdx = state.accountList.indexOfFirst {
                (it as CUsedAccountModel).tradeMemberAccount == name
            }

            if (matchIdx >= 0) {
                // The id, not the name, is stored, because the radio buttons compare against
                // id.toString().
                lastSelected.value = (state.accountList[matchIdx] as CUsedAccountModel).id.toString()

                model.mutableState.value = state.copy(accountList = state.accountList)
            }
        } else if (cur == "2" && !name.isNullOrEmpty()) {
            val matchIdx = state.externalList.indexOfFirst {
                (it as CUsedAccountModel).tradeMemberAccount == name
            }

            if (matchIdx >= 0) {
                lastSelected.value = (state.externalList[matchIdx] as CUsedAccountModel).id.toString()

                model.mutableState.value = state.copy(externalList = state.externalList)
            }
        }
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(AppColors.pageBackground)) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top

        ) {
            baseV3TitleBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                title = stringResource(R.string.common_trade_account),
                bg = AppColors.primary,
                fontColor = Color.White,
                back = R.drawable.ic_arrow_back2,
                backAction = { rootController.navigateUp() } //默认返回上一个
            )

            Spacer(Modifier.padding(16.dp))

            // Only currency types 1 and 2 render a list; any other value shows just the title bar.
            when (state.currencyType) {

                // --------------------------
                // 内部账户选择
                // --------------------------
                1 -> {
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // One row per accountList element, each cast to CUsedAccountModel.
                        items(state.accountList.size) { index ->
                            val rb = state.accountList[index] as CUsedAccountModel
                            val item = rb
                            Row(modifier = Modifier
                                .fillMaxWidth()
                                .clip(shape = RoundedCornerShape(4.dp))
                                .clickableSingle {
                                    //独立保存当前 Route 的 selectedCard
                                    rootController.previousBackStackEntry?.let {
                                        // The code is written to the previous entry, the page that
                                        // opened this one, so that page can read the choice after
                                        // navigateUp. When there is no previous entry, nothing is
                                        // stored.
                                        it.savedStateHandle["accountCurrency"] = "1"
                                        it.savedStateHandle["accountName"] =
                                            rb.tradeMemberAccount
                                    }
                                    // lastSelected changes here too, so the radio button reflects
                                    // the pick if the screen recomposes before it leaves.
                                    lastSelected.value = rb.id.toString()
                                    rootController.navigateUp()
                                })
                            {
                                // Tapping the radio button does the same as tapping the row: store
                                // the choice, mark it selected and go back.
                                androidx.compose.material3.RadioButton(selected = lastSelected.value == rb.id.toString(),
                                    colors = RadioButtonColors(
                                        AppColors.primary, Color.Gray, Color.Gray, Color.Gray
                                    ),
                                    onClick = {
                                        // 更新所有账户的选中状态

                                        //独立保存当前 Route 的 selectedCard
                                        rootController.previousBackStackEntry?.let {
                                            it.savedStateHandle["accountCurrency"] = "1"
                                            it.savedStateHandle["accountName"] =
                                                rb.tradeMemberAccount
                                        }
                                        lastSelected.value = rb.id.toString()
                                        rootController.navigateUp()
                                    })
                                CUsedBox(item, false, null, false)
                            }
                        }
                    }
                }

                // --------------------------
                // 内部账户 / 外部账户切换
                // --------------------------
                2 -> {
                    // The tab index maps to a list: index 0 to accountList and index 1 to
                    // externalList.
                    val tabs = listOf(
                        stringResource(R.string.app_name), stringResource(R.string.external_label)
                    )
                    // The tab choice is remembered only inside this when branch and starts on the
                    // first tab. It resets to 0 if currencyType leaves 2 and comes back.
                    val selectedTab = remember { mutableStateOf(0) }
                    // currentList is recomputed on every recomposition, so switching tabs or a new
                    // state swaps the rows shown.
                    val currentList =
                        if (selectedTab.value == 0) state.accountList else state.externalList
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        tabs.forEachIndexed { index, title ->
                            Box(modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .background(if (selectedTab.value == index) Color.White else AppColors.tabBackground)
                                .clickableSingle {
                                    // Setting the index recomposes the branch, which rebuilds
                                    // currentList and the tab colours.
                                    selectedTab.value = index
                                }
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                                contentAlignment = Alignment.Center) {
                                Text(
                                    title, style = AppTypography.h3, color = if (selectedTab.value == index) {
                                        AppColors.primary
                                    } else {
                                        AppColors.textSecondary
                                    }
                                )
                            }
                        }
                    }

                    Spacer(Modifier.padding(8.dp))

                    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Rows come from whichever list the selected tab points to.
                        items(currentList.size) { index ->
                            val item = currentList[index] as CUsedAccountModel
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(shape = RoundedCornerShape(4.dp))
                                    .clickableSingle {
                                        //独立保存当前 Route 的 selectedCard
                                        rootController.previousBackStackEntry?.let {
                                            // Rows from either tab write code "2", which the
                                            // preselection effect uses to look the name up in
                                            // externalList.
                                            it.savedStateHandle["accountCurrency"] = "2"
                                            it.savedStateHandle["accountName"] =
                                                item.tradeMemberAccount
                                        }
                                        lastSelected.value = item.id.toString()
                                        rootController.navigateUp()
                                    }) {
                                // The radio button repeats the row's click action, so either
                                // target stores the choice and goes back.
                                androidx.compose.material3.RadioButton(
                                    selected = lastSelected.value == item.id.toString(),
                                    colors = RadioButtonColors(
                                        AppColors.primary, Color.Gray, Color.Gray, Color.Gray
                                    ),
                                    onClick = {
                                        // 更新所有账户的选中状态

                                        //独立保存当前 Route 的 selectedCard
                                        rootController.previousBackStackEntry?.let {
                                            it.savedStateHandle["accountCurrency"] = "2"
                                            it.savedStateHandle["accountName"] =
                                                item.tradeMemberAccount
                                        }
                                        lastSelected.value = item.id.toString()
                                        rootController.navigateUp()
                                    })
                                CUsedBox(item, false, null, false)
                            }
                        }
                    }
                }
            }
        }
    }
}
