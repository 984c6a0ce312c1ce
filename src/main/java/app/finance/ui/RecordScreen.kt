package app.finance.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.events.types.ResultSuccess
import app.proto.AppContainer
import app.search.baseV3TitleBar
import app.state.copy
import app.ui.item.RecordItem
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.RecordModel
import com.py.hquc.hiwallet.model.request.RecordFilterRequest
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import com.py.hquc.hiwallet.viewmodel.RecordViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.CoroutineScope
import theme.AppColors
import theme.AppTypography

/**
 * The record tab: a pager of the user's wallets ([RecordPagerPage]) over the records of the wallet shown,
 * filtered in the record sheet (FilterSheetOpener page 1) by trade type and time (30/60/90 days or a custom
 * period), loaded page by page; a record opens record_detail.
 */
@OptIn(ExperimentalFoundationApi::class)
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
    val pagerState = rememberPagerState { state.value.walletList.size }
    val timeLabels = listOf(
        stringResource(R.string.time_thirty_days),
        stringResource(R.string.time_sixty_days),
        stringResource(R.string.time_ninety_days)
    )

    LaunchedEffect(Unit) {
        loadRecord(savedStateViewModel, viewModel, context)
    }

    // The record sheet's choice, sent on the app's event bus
    LaunchedEffect(Unit) {
        AppContainer.sessionManager().events.collect { event ->
            if (event is ResultSuccess) {
                val request = Gson().fromJson(event.json, RecordFilterRequest::class.java)
                viewModel.updateState(viewModel.stateFlow.value.copy(filterModel = request))
            }
        }
    }

    // The wallet of the page shown; a wallet chosen elsewhere turns the pager to it
    LaunchedEffect(pagerState.currentPage, block = RecordPagerEffect(state, pagerState, viewModel, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(state.value.walletInfo) {
        syncPagerToRecord(state, pagerState)
    }

    // A new filter or wallet names the filter above the list and reloads from the first page
    LaunchedEffect(state.value.recordFilterList, state.value.filterModel, state.value.walletInfo,
        block = RecordFilterEffect(state, timeLabels, viewModel, null) as suspend CoroutineScope.() -> Unit)

    // The next page when the end of the list is reached
    val atEnd = remember {
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            last >= listState.layoutInfo.totalItemsCount - 1
        }
    }
    LaunchedEffect(atEnd.value, block = RecordPageLoadEffect(state, atEnd, viewModel, null) as suspend CoroutineScope.() -> Unit)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        baseV3TitleBar(title = stringResource(R.string.main_route_finance), textColor = AppColors.titleText)
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(9.dp))) { page ->
            RecordPagerPage(page, state)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    FilterSheetOpener(state, savedStateViewModel, mainViewModel, 1)()
                }
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                for (filter in state.value.tags.filterIsInstance<String>()) {
                    Box(
                        modifier = Modifier
                            .defaultMinSize(minWidth = 60.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color.White)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = filter, color = AppColors.labelText, style = AppTypography.h3)
                    }
                }
            }
            Text(text = stringResource(R.string.filter_label), color = AppColors.labelText, style = AppTypography.h3)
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
