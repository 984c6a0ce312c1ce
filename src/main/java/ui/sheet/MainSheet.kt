/*
 * Builds two filter sheets, one producing a RecordFilterRequest and one a FinanceFilterRequest,
 * plus a MainSheet slot that renders whatever content it is given. Each sheet keeps its whole
 * filter in one remembered MutableState. A LaunchedEffect fills that state once from the
 * SavedStateViewModel, and every tab or date choice replaces it with copy() so the affected tabs
 * recompose. A second Pair state tracks whether the date picker is open and which end of the
 * custom range it edits; the picker writes its result back into the filter and then closes.
 * Nothing leaves a sheet until the apply bar passes the current filter value to onClickApply.
 */
package ui.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.py.hquc.hiwallet.model.PeriodModel
import com.py.hquc.hiwallet.model.request.FinanceFilterRequest
import com.py.hquc.hiwallet.model.request.RecordFilterRequest
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import app.search.DatePicker
import app.support.DateUtils
import theme.AppColors
import theme.AppTypography
import kotlinx.coroutines.CoroutineScope

/**
 * Slot wrapper that invokes content directly, with no layout, padding or state of its own, so the
 * caller's content decides everything that is drawn.
 */
@Composable
fun MainSheet(content: @Composable () -> Unit) {
    content()
}

/**
 * Record filter sheet: status tabs come from the filter's own list and period tabs from
 * durationList. The chosen values live only in state until apply is clicked. The caller then
 * receives the whole RecordFilterRequest, including startDate and endDate, even when a preset
 * period is selected.
 */
@Composable
fun RecordSheet(
    savedStateViewModel: SavedStateViewModel,
    onClickApply: (RecordFilterRequest) -> Unit
) {

    // Four period choices whose list position is the timeIndex stored in the filter. Position 3 is
    // the custom period, which is why the date range row appears only when timeIndex == 3. The
    // titles come from stringResource, and the list is rebuilt on every recomposition rather than
    // remembered.
    val durationList = listOf(
        PeriodModel(title = stringResource(R.string.near_thirty_days)),
        PeriodModel(title = stringResource(R.string.near_sixty_days)),
        PeriodModel(title = stringResource(R.string.near_ninety_days)),
        PeriodModel(
            icon = R.drawable.ic_calendar,
            title = stringResource(R.string.custom_period)
        )
    )

    // Single source of truth for the sheet; it starts from a default RecordFilterRequest and is
    // overwritten by the restore effect below. It uses remember, not rememberSaveable, so it is
    // dropped when the sheet leaves composition and refilled by the effect on the next entry.
    val state = remember { mutableStateOf(RecordFilterRequest()) }

    // first says whether the picker is showing. The Pair is always replaced through copy(), so
    // Compose sees each change and recomposes.
    val pickerTypeState =
        remember { mutableStateOf(Pair(false, 0)) } // 0 : start, 1 : end

    // The Unit key never changes, so this runs once per entry into composition and restores the
    // saved filter into state; until it does, the first frame shows the default request.
    LaunchedEffect(Unit) {
        (RecordFilterRestore(savedStateViewModel, state, null) as suspend CoroutineScope.() -> Unit)(this)
    }

    // Outer container: white background clipped to 9dp rounded top corners with square bottom
    // corners, holding the padded filter body followed by the full-width apply bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 9.dp,
                    topEnd = 9.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .background(Color.White)
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
            Text(
                text = stringResource(R.string.receipt_detail_label),
                color = AppColors.textColor,
                style = AppTypography.typography.h3
            )
            Spacer(modifier = Modifier.height(8.dp))

            // Status tabs laid out as a grid of four per row, with 8dp gaps between rows and
            // between tabs.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Row count is list.size / 4 + 1 with integer division. For example, 6 items give
                // 6/4+1 = 2 rows, eight slots, of which indices 6 and 7 become empty boxes. An
                // empty list still yields one row of four empty boxes.
                for (i in 0 until state.value.list.size / 4 + 1) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(32.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Every row emits exactly four weight(1f) children, so each tab has the
                        // same width whether or not its row is full.
                        for (j in 0 until 4) {
                            // Turns row and column back into a list position; for example, row 1,
                            // column 2 gives index 6, the value stored as statusIndex.
                            val index = (i * 4 + j)
                            if (index < state.value.list.size) {
                                // Selection compares the stored statusIndex with this slot's
                                // index. A click copies the request with the new index and leaves
                                // every other field, dates included, unchanged.
                                Tab(
                                    selected = state.value.statusIndex == index,
                                    onClick = { state.value = state.value.copy(statusIndex = index) },
                                    modifier = Modifier.weight(1f)
                                ) {
                                    // The label content comes from RecordTabItem for this state
                                    // and index, invoked with the Tab's RowScope as receiver.
                                    RecordTabItem(state, index)(this)
                                }
                            } else {
                                // Placeholder with the same weight as a tab, keeping partial rows
                                // aligned to the same column grid as full rows.
                                Box(modifier = Modifier.weight(1f))
                            }
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.trade_period),
                color = AppColors.textColor,
                style = AppTypography.typography.h3
            )

            Spacer(modifier = Modifier.height(8.dp))

            // 거래 기간

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Period tabs are bound to timeIndex. Choosing a preset changes only timeIndex, so
                // any startDate and endDate already picked stay in the request.
                durationList.forEachIndexed { index, item ->
                    Tab(
                        selected = state.value.timeIndex == index,
                        onClick = { state.value = state.value.copy(timeIndex = index) },
                        modifier = Modifier.weight(1f)
                    ) {
                        RecordPeriodTab(index, state, item)(this)
                    }
                }
            }

            // 추가 시작일 종료일
            if (state.value.timeIndex == 3) {
                // Shown only for the custom period (durationList index 3). It is a pill-shaped row
                // with the start date on the left and the end date on the right, separated by a
                // short divider.
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(32.dp)
                        .clip(RoundedCornerShape(9.dp))
                        .background(color = AppColors.dateRangeBackground)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Row(
                        modifier = Modifier.clickable {
                            // Opens the picker for the start date; the picker block at the end of
                            // the function reads first to show itself and second to choose the
                            // field it writes.
                            pickerTypeState.value = pickerTypeState.value.copy(
                                first = true,
                                second = 0
                            )
                        },
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_calendar_2),
                            contentDescription = "ic_calendar_2",
                            modifier = Modifier.size(16.dp)
                        )
                        // Shows the stored string as is; until a start date is picked, this is
                        // whatever the restored or default request holds.
                        Text(
                            text = state.value.startDate,
                            color = AppColors.textColor,
                            style = AppTypography.typography.h3
                        )

                    }

                    Divider(
                        modifier = Modifier.width(16.dp),
                        color = AppColors.dividerColor,
                        thickness = 2.dp
                    )

                    // 종료일

                    Row(
                        modifier = Modifier.clickable {
                            // Same as the start row but with second = 1, so the picker's result
                            // goes to endDate.
                            pickerTypeState.value = pickerTypeState.value.copy(
                                first = true,
                                second = 1
                            )
                        },
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_calendar_2),
                            contentDescription = "ic_calendar_2",
                            modifier = Modifier.size(16.dp)
                        )
                        Text(
                            text = state.value.endDate,
                            color = AppColors.textColor,
                            style = AppTypography.typography.h3
                        )
                    }
                }
            }
        }

        // Apply bar spanning the width below the padded body; it is the only place this sheet
        // hands its filter to the caller.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(color = AppColors.buttonBackground)
                .clickable {
                    // Passes the request object held in state at the moment of the click. Later
                    // edits in this sheet replace state.value with new copies and do not reuse
                    // that object.
                    onClickApply(   // 적용
                        state.value
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.apply),
                color = Color.White,
                style = AppTypography.typography.button
            )
        }
    }
    // The picker is composed outside the sheet's Column and only while first is true. It
    // disappears as soon as either callback sets first back to false.
    if (pickerTypeState.value.first) {
        // Initial selection for the picker. If the side being edited has a stored date, that date
        // is parsed with "." as separator; if it is blank, DateUtils.currentDate() is parsed with
        // "-" instead. For example, editing the end (second = 1) with a blank endDate falls
        // through to the currentDate() branch.
        val currentDate =
            if (pickerTypeState.value.second == 0) {
                if (state.value.startDate.isNotBlank())
                    DateUtils.toMillis(
                        state.value.startDate,
                        "."
                    )
                else
                    DateUtils.toMillis(DateUtils.currentDate(), "-")
            } else {
                if (state.value.endDate.isNotBlank())
                    DateUtils.toMillis(
                        state.value.endDate,
                        "."
                    )
                else
                    DateUtils.toMillis(DateUtils.currentDate(), "-")
            }
        // The selection and dismiss callbacks are remembered on their state holders, so the same
        // lambdas are reused across recompositions while the picker stays open.
        DatePicker.show(
            selectedDateMillis = currentDate,
            selectedValue = remember(state, pickerTypeState) {
                { date: String ->
                    state.value = if (pickerTypeState.value.second == 0)
                        // Writes the returned date string into startDate or endDate according to
                        // second, keeping every other filter field.
                        state.value.copy(startDate = date)
                    else
                        state.value.copy(endDate = date)
                    // Hides the picker after the date is stored. Only first changes, because the
                    // next row click always sets second again.
                    pickerTypeState.value = pickerTypeState.value.copy(first = false)
                }
            },
            onDismissRequest = remember(pickerTypeState) {
                { pickerTypeState.value = pickerTypeState.value.copy(first = false) }
            }
        )
    }
}

/**
 * Finance filter sheet with the same flow as RecordSheet. The differences are a fixed seven-entry
 * status list split across two rows and click lambdas remembered per key.
 */
@Composable
fun FinanceSheet(
    savedStateViewModel: SavedStateViewModel,
    onClickApply: (FinanceFilterRequest) -> Unit
) {
    // Position in this list is the statusIndex: entries 0–3 go in the first row and 4–6 in the
    // second.
    val statusTabList = listOf(        // 거래 상태 탭 아이템
        stringResource(R.string.status_all),
        stringResource(R.string.status_process),
        stringResource(R.string.status_pay),
        stringResource(R.string.status_completed),
        stringResource(R.string.status_cancel),
        stringResource(R.string.self_canceled),
        stringResource(R.string.other_canceled)
    )

    // Same four periods as in RecordSheet; index 3 again reveals the custom date row.
    val durationList = listOf(
        PeriodModel(title = stringResource(R.string.near_thirty_days)),
        PeriodModel(title = stringResource(R.string.near_sixty_days)),
        PeriodModel(title = stringResource(R.string.near_ninety_days)),
        PeriodModel(
            icon = R.drawable.ic_calendar,
            title = stringResource(R.string.custom_period)
        )
    )

    // Filter state that starts as a default FinanceFilterRequest, is restored once by the effect
    // below and is replaced through copy() on every choice.
    val state = remember { mutableStateOf(FinanceFilterRequest()) }

    val pickerTypeState =
        remember { mutableStateOf(Pair(false, 0)) } // 0 : start, 1 : end

    // Runs once per entry into composition and loads the saved finance filter into state; the
    // defaults show until it completes.
    LaunchedEffect(Unit) {
        (FinanceFilterRestore(savedStateViewModel, state, null) as suspend CoroutineScope.() -> Unit)(this)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 9.dp,
                    topEnd = 9.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .background(Color.White)
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
            Text(
                text = stringResource(R.string.trade_status),
                color = AppColors.textColor,
                style = AppTypography.typography.h3
            )
            Spacer(modifier = Modifier.height(8.dp))

            // 거래 상태

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // First row holds statusTabList entries 0–3 with equal weights.
                Row(  // 0 ~ 3번 인덱스
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(32.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The loop variable is the status index itself here. Each remembered onClick
                    // is keyed on state and i, so every tab keeps its own lambda across
                    // recompositions.
                    for (i in 0..3) {

                        Tab(
                            selected = state.value.statusIndex == i,
                            onClick = remember(state, i) {
                                { state.value = state.value.copy(statusIndex = i) }
                            },
                            modifier = Modifier.weight(1f)
                        ) {
                            // FinanceTabLabel receives i with no offset, matching statusIndex for
                            // this row.
                            FinanceTabLabel(i, state, statusTabList)
                        }
                    }
                }

                // Second row maps loop positions 0–2 to statuses 4–6 and uses position 3 as a
                // filler.
                Row( // 4 ~ 6번 인덱스
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(32.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    for (i in 0..3) {
                        if (i == 3)
                            // Weights 1, 1.3, 1.3 and 0.4 add up to 4.0. The first tab therefore
                            // takes 25% of the row, the next two 32.5% each, and this filler
                            // leaves the last 10% empty.
                            Box(modifier = Modifier.weight(0.4f)) // 자리 차지
                        else {
                            // Adds 4 to the loop position for both the selection check and the
                            // stored value; for example, i = 2 stores statusIndex 6, the last
                            // entry of statusTabList.
                            Tab(
                                selected = state.value.statusIndex == i + 4,
                                onClick = remember(state, i) {
                                    { state.value = state.value.copy(statusIndex = i + 4) }
                                },
                                modifier = Modifier.weight(if (i == 0) 1f else 1.3f)
                            ) {
                                // FinanceTabLabelOffset receives the loop position i, not i + 4.
                                FinanceTabLabelOffset(i, state, statusTabList)
                            }
                        }
                    }
                }

            }

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.trade_period),
                color = AppColors.textColor,
                style = AppTypography.typography.h3
            )

            Spacer(modifier = Modifier.height(8.dp))

            // 거래 기간

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Period tabs bound to timeIndex; the remembered click lambda is keyed on state
                // and index.
                durationList.forEachIndexed { index, item ->
                    Tab(
                        selected = state.value.timeIndex == index,
                        onClick = remember(state, index) {
                            { state.value = state.value.copy(timeIndex = index) }
                        },
                        modifier = Modifier.weight(1f)
                    ) {
                        FinanceTabItem(index, state, item)(this)
                    }
                }
            }

            // 추가 시작일 종료일
            if (state.value.timeIndex == 3) {
                // Custom range row, composed only while timeIndex is 3; its start and end entries
                // open the shared picker below.
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(32.dp)
                        .clip(RoundedCornerShape(9.dp))
                        .background(color = AppColors.dateRangeBackground)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Row(
                        modifier = Modifier.clickable {
                            pickerTypeState.value = pickerTypeState.value.copy(
                                first = true,
                                second = 0
                            )
                        },
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_calendar_2),
                            contentDescription = "ic_calendar_2",
                            modifier = Modifier.size(16.dp)
                        )
                        Text(
                            text = state.value.startDate,
                            color = AppColors.textColor,
                            style = AppTypography.typography.h3
                        )

                    }

                    Divider(
                        modifier = Modifier.width(16.dp),
                        color = AppColors.dividerColor,
                        thickness = 2.dp
                    )

                    // 종료일
                    Row(
                        modifier = Modifier.clickable {
                            // Opens the picker for the end date; the selection callback sees
                            // second = 1 and writes endDate.
                            pickerTypeState.value = pickerTypeState.value.copy(
                                first = true,
                                second = 1
                            )
                        },
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_calendar_2),
                            contentDescription = "ic_calendar_2",
                            modifier = Modifier.size(16.dp)
                        )
                        Text(
                            text = state.value.endDate,
                            color = AppColors.textColor,
                            style = AppTypography.typography.h3
                        )
                    }

                }
            }
        }

        // The click lambda is remembered on onClickApply and state, and it reads state.value only
        // when clicked, so it always sends the latest filter.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(color = AppColors.buttonBackground)
                .clickable(
                    onClick = remember(onClickApply, state) {
                        { onClickApply(state.value) }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.apply),
                color = Color.White,
                style = AppTypography.typography.button
            )
        }
    }

    // Same picker flow as in RecordSheet: opened by the date rows and closed by a selection or a
    // dismissal.
    if (pickerTypeState.value.first) {
        // For example, with a blank startDate and second = 0, the picker starts at
        // DateUtils.currentDate() parsed with "-". Once a date has been chosen, reopening parses
        // that stored value with "." instead.
        val currentDate =
            if (pickerTypeState.value.second == 0) {
                if (state.value.startDate.isNotBlank())
                    DateUtils.toMillis(
                        state.value.startDate,
                        "."
                    )
                else
                    DateUtils.toMillis(DateUtils.currentDate(), "-")
            } else {
                if (state.value.endDate.isNotBlank())
                    DateUtils.toMillis(
                        state.value.endDate,
                        "."
                    )
                else
                    DateUtils.toMillis(DateUtils.currentDate(), "-")
            }
        DatePicker.show(
            selectedDateMillis = currentDate,
            selectedValue = remember(state, pickerTypeState) {
                { date: String ->
                    state.value = if (pickerTypeState.value.second == 0)
                        state.value.copy(startDate = date)
                    else
                        state.value.copy(endDate = date)
                    // Closes the picker after the date is stored, so it leaves composition on the
                    // next recomposition.
                    pickerTypeState.value = pickerTypeState.value.copy(first = false)
                }
            },
            onDismissRequest = remember(pickerTypeState) {
                { pickerTypeState.value = pickerTypeState.value.copy(first = false) }
            }
        )
    }
}
