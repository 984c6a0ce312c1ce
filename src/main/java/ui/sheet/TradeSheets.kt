package ui.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.search.CustomButtons
import app.search.CustomInputView
import app.search.TradePwdWithSizeView
import app.support.DateUtils
import com.py.hquc.hiwallet.model.PeriodModel
import com.py.hquc.hiwallet.model.request.BuyFastRequest
import com.py.hquc.hiwallet.model.request.MyPendingRequest
import com.py.hquc.hiwallet.model.request.PendingBuyOrderRequest
import com.py.hquc.hiwallet.model.request.PendingSellOrderRequest
import com.py.hquc.hiwallet.model.request.SellFastRequest
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import dialog.DatePickerDialogs
import kotlinx.coroutines.CoroutineScope
import theme.AppColors
import theme.AppTypography

// The trade root's sheets (BottomSheetContentComposable, SheetContentComposable and ComposeDelegate draw them).
// Each trade password sheet keeps its request as saved for it: [onFirst] closes the sheet, [onThird] (the confirm button)
// runs after SubmitRequestAction has saved the request with the password; [onSecond] (the same) has no control in
// TradePwdWithSizeView, whose keyboard action only clears the focus.

/** The quick buy's trade password sheet ("buy_fast"). */
@Composable
fun TradeSheetFirst(sheetState: ModalBottomSheetState, viewModel: SavedStateViewModel, onFirst: () -> Unit, onSecond: () -> Unit, onThird: () -> Unit) =
    TradeRequestSheet(BuyFastRequest(), 0, sheetState, viewModel, onFirst, onThird) { text, request -> BuyFastRestore(sheetState, text, viewModel, request, null) }

/** The pending buy order's trade password sheet ("buy_pending"). */
@Composable
fun TradeSheetSecond(sheetState: ModalBottomSheetState, viewModel: SavedStateViewModel, onFirst: () -> Unit, onSecond: () -> Unit, onThird: () -> Unit) =
    TradeRequestSheet(PendingBuyOrderRequest(), 1, sheetState, viewModel, onFirst, onThird) { text, request -> PendingBuyRestore(sheetState, text, viewModel, request, null) }

/** The quick sell's trade password sheet ("sell_fast"). */
@Composable
fun TradeSheetThird(sheetState: ModalBottomSheetState, viewModel: SavedStateViewModel, onFirst: () -> Unit, onSecond: () -> Unit, onThird: () -> Unit) =
    TradeRequestSheet(SellFastRequest(), 2, sheetState, viewModel, onFirst, onThird) { text, request -> SellFastRestore(sheetState, text, viewModel, request, null) }

/** The pending sell order's trade password sheet ("sell_pending"). */
@Composable
fun TradeSheetFourth(sheetState: ModalBottomSheetState, viewModel: SavedStateViewModel, onFirst: () -> Unit, onSecond: () -> Unit, onThird: () -> Unit) =
    TradeRequestSheet(PendingSellOrderRequest(), 3, sheetState, viewModel, onFirst, onThird) { text, request -> PendingSellRestore(sheetState, text, viewModel, request, null) }

/** A trade password sheet whose request of [kind] (SubmitRequestAction's) starts as [initial] and is restored by [restore]. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun <T> TradeRequestSheet(
    initial: T,
    kind: Int,
    sheetState: ModalBottomSheetState,
    viewModel: SavedStateViewModel,
    onFirst: () -> Unit,
    onThird: () -> Unit,
    restore: (MutableState<String>, MutableState<T>) -> Any,
) {
    val text = remember { mutableStateOf("") }
    val request = remember { mutableStateOf(initial) }
    LaunchedEffect(sheetState.currentValue, block = restore(text, request) as suspend CoroutineScope.() -> Unit)
    TradePasswordSheet(text, onFirst, SubmitRequestAction(text, viewModel, onThird, request as MutableState<Any?>, kind))
}

@Composable
private fun TradePasswordSheet(text: MutableState<String>, onClose: () -> Unit, onConfirm: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 9.dp, topEnd = 9.dp))
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            TradePwdWithSizeView(Modifier.fillMaxWidth(), text.value, onValueChange = { if (it.length <= 6) text.value = it })
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_close),
                contentDescription = "ic_close",
                modifier = Modifier.align(Alignment.TopEnd).size(24.dp).clickable(onClick = onClose)
            )
        }
        CustomButtons.colorButton(
            Modifier.fillMaxWidth().height(48.dp),
            enabled = text.value.length == 6,
            text = stringResource(R.string.confirm),
            onClick = onConfirm,
        )
    }
}

/** The banks that take the quick trade's payment ("available_bank"), as saved for it, searched by name. */
@Composable
fun AvailableBankSheet(sheetState: ModalBottomSheetState, viewModel: SavedStateViewModel) {
    val text = remember { mutableStateOf("") }
    val banks = remember { mutableStateOf<List<String>>(emptyList()) }
    val shown = remember { mutableStateOf<List<String>>(emptyList()) }
    LaunchedEffect(sheetState.currentValue, block = PendingQuickBankRestore(sheetState, viewModel, text, banks, shown, null) as suspend CoroutineScope.() -> Unit)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 9.dp, topEnd = 9.dp))
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = stringResource(R.string.search_available_bank_list), color = AppColors.textColor, style = AppTypography.typography.h3)
        CustomInputView.basicWithIconInput(
            icon = R.drawable.ic_search2,
            value = text.value,
            hint = stringResource(R.string.search_hint),
            onValueChange = { text.value = it; DateSelectCallback(banks as MutableState<Any?>, shown as MutableState<Any?>, 2)(it) },
        )
        LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 360.dp)) {
            items(shown.value.size) { index ->
                Text(
                    text = shown.value[index],
                    color = AppColors.textColor,
                    style = AppTypography.typography.body2,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
            }
        }
    }
}

/** The filter of my pending orders ("my_pending_filter"): status and time range; applying hands the request to [onClickApply]. */
@Composable
fun TradeRootContent(savedStateViewModel: SavedStateViewModel, onClickApply: (Any?) -> Unit) {
    val statusList = listOf(
        stringResource(R.string.status_all),
        stringResource(R.string.status_pending),
        stringResource(R.string.status_process),
        stringResource(R.string.status_completed),
        stringResource(R.string.status_removed),
    )
    val durationList = listOf(
        PeriodModel(text = stringResource(R.string.near_thirty_days)),
        PeriodModel(text = stringResource(R.string.near_sixty_days)),
        PeriodModel(text = stringResource(R.string.near_ninety_days)),
        PeriodModel(icon = R.drawable.ic_calendar, text = stringResource(R.string.custom_period))
    )
    val state = remember { mutableStateOf(MyPendingRequest()) }
    val pickerTypeState = remember { mutableStateOf(Pair(false, 0)) } // 0 : start, 1 : end
    LaunchedEffect(Unit, block = MyPendingRestore(savedStateViewModel, state, null) as suspend CoroutineScope.() -> Unit)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 9.dp, topEnd = 9.dp))
            .background(Color.White)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(text = stringResource(R.string.filter_label), color = AppColors.textColor, style = AppTypography.typography.h3)
            for (row in statusList.indices.chunked(4)) {
                Row(modifier = Modifier.fillMaxWidth().height(32.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (index in 0 until 4) {
                        if (index < row.size) {
                            Tab(
                                selected = state.value.statusIndex == row[index],
                                onClick = { state.value = state.value.copy(statusIndex = row[index]) },
                                modifier = Modifier.weight(1f)
                            ) { PendingStatusTab(row[index], state, statusList)(this) }
                        } else {
                            Box(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
            Text(text = stringResource(R.string.trade_period), color = AppColors.textColor, style = AppTypography.typography.h3)
            Row(modifier = Modifier.fillMaxWidth().height(32.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                durationList.forEachIndexed { index, item ->
                    Tab(
                        selected = state.value.timeIndex == index,
                        onClick = { state.value = state.value.copy(timeIndex = index) },
                        modifier = Modifier.weight(1f)
                    ) { PendingPeriodTab(index, state, item)(this) }
                }
            }
            if (state.value.timeIndex == 3) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(32.dp)
                        .clip(RoundedCornerShape(9.dp))
                        .background(color = AppColors.dateRangeBackground),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = state.value.startDate,
                        color = AppColors.textColor,
                        style = AppTypography.typography.h3,
                        modifier = Modifier.clickable { pickerTypeState.value = Pair(true, 0) }
                    )
                    Text(text = "-", color = AppColors.textColor, style = AppTypography.typography.h3)
                    Text(
                        text = state.value.endDate,
                        color = AppColors.textColor,
                        style = AppTypography.typography.h3,
                        modifier = Modifier.clickable { pickerTypeState.value = Pair(true, 1) }
                    )
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(color = AppColors.buttonBackground)
                .clickable(onClick = FilterChangeCallback(3, state, onClickApply)),
            contentAlignment = Alignment.Center
        ) {
            Text(text = stringResource(R.string.apply), color = Color.White, style = AppTypography.typography.button)
        }
    }
    if (pickerTypeState.value.first) {
        val picked = if (pickerTypeState.value.second == 0) state.value.startDate else state.value.endDate
        @Suppress("UNCHECKED_CAST")
        DatePickerDialogs.show(
            date = if (picked.isNotBlank()) DateUtils.parseDate(picked, ".") else DateUtils.parseDate(DateUtils.currentDate(), "-"),
            onConfirm = { millis -> DateSelectCallback(pickerTypeState as MutableState<Any?>, state as MutableState<Any?>, 3)(millis) },
            onDismiss = FilterToggleAction(pickerTypeState as MutableState<Any?>, 0)
        )
    }
}

/** The trade root's sheet around [content] (ComposeDelegate kind 1). */
@Composable
fun TradeRootBody(content: @Composable () -> Unit) {
    content()
}
