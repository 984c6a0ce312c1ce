package app.finance.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.rules.AmountFormatter
import app.search.baseV3TitleBar
import app.state.copy
import app.ui.item.RecordItem
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.RecordFilterModel
import com.py.hquc.hiwallet.model.RecordModel
import com.py.hquc.hiwallet.model.WalletModel
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import com.py.hquc.hiwallet.viewmodel.RecordViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography

/**
 * The record tab: the wallet records of the selected wallet, filtered by trade type and time
 * (30/60/90 days), loaded page by page; a record opens record_detail.
 */
@Composable
fun RecordScreen(
    navController: NavHostController,
    mainViewModel: MainViewModel,
    savedStateViewModel: SavedStateViewModel,
    viewModel: RecordViewModel = viewModel()
) {
    val state = viewModel.stateFlow.collectAsState()
    val context = LocalContext.current
    val listState = rememberLazyListState()
    val timeLabels = listOf(
        stringResource(R.string.time_thirty_days),
        stringResource(R.string.time_sixty_days),
        stringResource(R.string.time_ninety_days)
    )

    LaunchedEffect(Unit) {
        loadRecord(savedStateViewModel, viewModel, context)
    }

    // A new wallet or filter reloads from the first page
    LaunchedEffect(state.value.recordFilterList, state.value.filterModel, state.value.walletInfo) {
        viewModel.loadRecords(true)
    }

    // The next page when the end of the list is reached
    val atEnd = remember {
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            last >= listState.layoutInfo.totalItemsCount - 1
        }
    }
    LaunchedEffect(atEnd.value) {
        val s = viewModel.stateFlow.value
        if (atEnd.value && !s.isLoading && !s.isLastPage && s.page > 1) {
            viewModel.loadRecords(false)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        baseV3TitleBar(title = stringResource(R.string.main_route_finance), textColor = AppColors.titleText)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(state.value.walletList.filterIsInstance<WalletModel>()) { wallet ->
                val selected = wallet.currencyType == state.value.walletInfo.currencyType
                Column(
                    modifier = Modifier
                        .background(if (selected) AppColors.primary else Color.White, RoundedCornerShape(8.dp))
                        .clickable { viewModel.updateState(viewModel.stateFlow.value.copy(walletInfo = wallet)) }
                        .padding(12.dp)
                ) {
                    Text(wallet.account, color = if (selected) Color.White else AppColors.titleText, style = AppTypography.body2)
                    Text(AmountFormatter.format(wallet.balance, 2), color = if (selected) Color.White else AppColors.titleText, style = AppTypography.h3)
                }
            }
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            itemsIndexed(state.value.recordFilterList.filterIsInstance<RecordFilterModel>()) { index, filter ->
                FilterChip(filter.text, index == state.value.filterModel.statusIndex) {
                    val s = viewModel.stateFlow.value
                    viewModel.updateState(s.copy(filterModel = s.filterModel.copy(statusIndex = index)))
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            timeLabels.forEachIndexed { index, label ->
                FilterChip(label, index == state.value.filterModel.timeIndex) {
                    val s = viewModel.stateFlow.value
                    viewModel.updateState(s.copy(filterModel = s.filterModel.copy(timeIndex = index)))
                }
            }
        }
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(state.value.recordsList.filterIsInstance<RecordModel>()) { record ->
                RecordItem(record) {
                    savedStateViewModel.saveValue("record_detail", Gson().toJson(it))
                    navController.navigate("record_detail") { launchSingleTop = true }
                }
            }
        }
    }
}

@Composable
private fun FilterChip(text: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        text = text,
        color = if (selected) Color.White else AppColors.titleText,
        style = AppTypography.body2,
        modifier = Modifier
            .background(if (selected) AppColors.primary else Color.White, RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp)
    )
}
