/*
 * Renders a bottom-sheet filter where the user picks a trade status, a trade period and, for the
 * custom period, a start and end date, then applies them to MerchantManagerViewModel. Selections
 * live in remembered local state and reach the view model only when the apply bar is tapped,
 * through setTradeStatus, after which onDismiss is called. Each time the sheet becomes visible, an
 * effect reads flags and a stored date range from the view model state to reset or restore the
 * local choices. The date picker is driven by the showDatePicker pair in the view model state. The
 * calendar rows set that pair to open the picker, and the picker's callbacks write the chosen date
 * back locally and clear the pair.
 */
package ui.sheet

import app.state.copy
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.py.hquc.hiwallet.model.PeriodModel
import com.py.hquc.hiwallet.model.name
import com.py.hquc.hiwallet.model.resIconId
import com.py.hquc.hiwallet.viewmodel.MerchantManagerViewModel
import com.qiyi.hiwallet.R
import dialog.DatePickerDialogs
import theme.AppColors
import theme.AppTypography
import app.support.DateUtils
import app.merchant.ui.filterDateRange
import app.merchant.ui.isUpdatePeriod
import app.merchant.ui.isUpdateStatus
import app.merchant.ui.setTradeStatus

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MerchantSheet(
    bottomSheetState: ModalBottomSheetState,
    viewModel: MerchantManagerViewModel,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // Collected as State so that reads of uiState.value inside the effect and click callbacks see
    // the latest view model state, not a snapshot from when the lambda was created.
    val uiState = viewModel.state.collectAsState()
    // List order defines the status index passed to setTradeStatus: index 0 is the first entry and
    // index 4 the last, and the tab rows below address entries by these fixed indices.
    val tradeStatusList = listOf(
        stringResource(R.string.status_all),
        stringResource(R.string.status_process),
        stringResource(R.string.status_pay),
        stringResource(R.string.status_completed),
        stringResource(R.string.status_cancel)
    )
    // Period index 3 is the custom period; it is the only entry with an icon, and selecting it
    // reveals the date range row further down.
    val tradePeriodList = listOf(
        PeriodModel(name = stringResource(R.string.near_thirty_days)),
        PeriodModel(name = stringResource(R.string.near_sixty_days)),
        PeriodModel(name = stringResource(R.string.near_ninety_days)),
        PeriodModel(
            name = stringResource(R.string.custom_period),
            resIconId = R.drawable.ic_calendar
        )
    )
    // Local, uncommitted choices that survive recomposition; the view model sees them only when
    // the apply bar is tapped.
    var selectTradeStatus by remember { mutableStateOf(0) }
    var selectTradePeriod by remember { mutableStateOf(0) }
    // Dates are kept as text with "." as separator, which is the form parsed back by
    // DateUtils.parseDateToMillis(..., ".") in the picker logic.
    var startTime by remember { mutableStateOf("") }
    var endTime by remember { mutableStateOf("") }
    // Keyed on currentValue, so this runs on every sheet state change, but it acts only while the
    // sheet is visible, resetting selections to index 0 when the corresponding flag is set.
    LaunchedEffect(bottomSheetState.currentValue) {
        if (bottomSheetState.isVisible) {
            if (uiState.value.isUpdateStatus) {
                selectTradeStatus = 0
            }
            if (uiState.value.isUpdatePeriod) {
                selectTradePeriod = 0
            }
            // A non-empty range is read as two entries, start then end, so any non-empty
            // filterDateRange must hold at least two elements.
            if (uiState.value.filterDateRange.isNotEmpty()) {
                startTime = uiState.value.filterDateRange[0]
                endTime = uiState.value.filterDateRange[1]
            }
        }
    }
    // Top corners are rounded by clipping before the white background, so the background follows
    // the rounded shape.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 9.dp, topEnd = 9.dp))
            .background(Color.White)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
            Text(
                text = stringResource(R.string.trade_status),
                color = AppColors.textPrimary,
                style = AppTypography.typography.h3
            )
            Spacer(modifier = Modifier.height(8.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(32.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // First status row shows indices 0 through 3 as four equal-width tabs;
                    // weight(1f) splits the row evenly after the 8dp gaps.
                    for (i in 0..3) Tab(
                        selected = selectTradeStatus == i,
                        onClick = {
                            selectTradeStatus = i
                        },
                        // 让所有tab宽度均等分
                        modifier = Modifier.weight(1f)
                    ) {
                        // The outline and text colour both depend on the same selectTradeStatus ==
                        // i test, so selection state is shown consistently on border and label.
                        CommonOutlinedContainer(
                            modifier = Modifier.fillMaxHeight(),
                            isSelected = selectTradeStatus == i
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = tradeStatusList[i],
                                    color = if (selectTradeStatus == i) {
                                        AppColors.primary
                                    } else {
                                        AppColors.textSecondary
                                    },
                                    style = AppTypography.typography.h3
                                )
                            }
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(32.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Second row keeps four slots so its single tab (status index 4) lines up with
                    // the first column above; slots 1 to 3 are empty weighted boxes that only take
                    // up width.
                    for (i in 0..3) if (i == 0) Tab(
                        selected = selectTradeStatus == 4,
                        onClick = {
                            selectTradeStatus = 4
                        },
                        modifier = Modifier.weight(1f)
                    ) {
                        CommonOutlinedContainer(
                            modifier = Modifier.fillMaxHeight(),
                            isSelected = selectTradeStatus == 4
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = tradeStatusList[4],
                                    color = if (selectTradeStatus == 4) {
                                        AppColors.primary
                                    } else {
                                        AppColors.textSecondary
                                    },
                                    style = AppTypography.typography.h3
                                )
                            }
                        }
                    } else Box(modifier = Modifier.weight(1f))
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.trade_period),
                color = AppColors.textPrimary,
                style = AppTypography.typography.h3
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Tapping a period tab only changes the local index; the custom entry at index 3
                // also shows the date row below, while other indices hide it without clearing
                // startTime or endTime.
                tradePeriodList.forEachIndexed { index, period ->
                    Tab(
                        selected = selectTradePeriod == index,
                        onClick = {
                            selectTradePeriod = index
                        },
                        modifier = Modifier.weight(1f)
                    ) {
                        // Passes the icon id and a 16dp icon size, so the custom entry draws its
                        // calendar icon and entries without an icon id show text only.
                        TabPeriodContent(
                            modifier = Modifier.fillMaxHeight(),
                            text = period.name, isSelected = selectTradePeriod == index,
                            icon = period.resIconId, iconSize = 16
                        )
                    }
                }
            }
            // 自定义时间段 选中
            if (selectTradePeriod == 3) {
                // The custom date row appears only while index 3 is selected and displays whatever
                // startTime and endTime currently hold, which may be blank.
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(32.dp)
                        .clip(RoundedCornerShape(9.dp))
                        .background(AppColors.fieldBackground)
                        .padding(horizontal = 16.dp, vertical = 0.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceAround
                ) {
                    // Opening the start-date picker writes Pair(true, 0) straight into the view
                    // model's _uiState; the second value 0 tells the picker block at the end of
                    // this function to edit startTime.
                    Row(
                        modifier = Modifier.clickable {
                            // 修改状态
                            viewModel._uiState.value = uiState.value.copy(showDatePicker = Pair(true, 0))
                        },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Image(
                            modifier = Modifier.size(16.dp),
                            imageVector = ImageVector.vectorResource(R.drawable.ic_calendar_2),
                            contentDescription = "ic_calendar_2"
                        )
                        // 开始时间
                        Text(
                            text = startTime,
                            color = AppColors.textPrimary,
                            style = AppTypography.typography.h3
                        )
                    }
                    // A short 16dp line drawn between the start and end date fields.
                    Divider(
                        modifier = Modifier.width(16.dp),
                        color = AppColors.divider,
                        thickness = 2.dp
                    )
                    // Same as the start field but with second value 1, so the picker edits endTime
                    // instead.
                    Row(
                        modifier = Modifier.clickable {
                            // 修改状态
                            viewModel._uiState.value = uiState.value.copy(showDatePicker = Pair(true, 1))
                        },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Image(
                            modifier = Modifier.size(16.dp),
                            imageVector = ImageVector.vectorResource(R.drawable.ic_calendar_2),
                            contentDescription = "ic_calendar_2"
                        )
                        // 截止时间
                        Text(
                            text = endTime,
                            color = AppColors.textPrimary,
                            style = AppTypography.typography.h3
                        )
                    }
                }
            }
        }
        // The apply bar commits the status index, period index and both date strings in one call,
        // then closes the sheet; dates are passed even when a preset period is chosen.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(AppColors.primary)
                .clickable {
                    // 设置筛选值
                    viewModel.setTradeStatus(
                        context,
                        selectTradeStatus,
                        selectTradePeriod,
                        startTime,
                        endTime
                    )
                    // 隐藏底部弹窗
                    onDismiss()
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
    // 日历弹窗
    if (uiState.value.showDatePicker.first == true) {
        // The picker is shown only while the first value of showDatePicker is true; its initial
        // date is derived here from whichever field is being edited.
        val date: Long
        if (uiState.value.showDatePicker.second == 0) {
            // 判断time是否有值,根据time对dateMillis赋值
            date = if (startTime.isBlank()) {
                // When the field is blank the picker opens on today's date, which
                // DateUtils.currentDate formats with "-", hence the different separator from the
                // stored "." strings.
                DateUtils.parseDateToMillis(DateUtils.currentDate(), "-")
            } else {
                // 开始时间
                DateUtils.parseDateToMillis(startTime, ".")
            }
        } else {
            date = if (endTime.isBlank()) {
                DateUtils.parseDateToMillis(DateUtils.currentDate(), "-")
            } else {
                // 截止时间
                DateUtils.parseDateToMillis(endTime, ".")
            }
        }
        // The confirm callback receives the picked date as epoch millis in it, which is compared
        // with the other field and formatted back to "." text before being stored.
        DatePickerDialogs.show(
            date = date,
            onConfirm = it@{
                // 0:开始日期 1:截至日期
                if (uiState.value.showDatePicker.second == 0) {
                    // A start date later than a set end date is rejected; strict comparison means
                    // picking the same day as the end is accepted.
                    if (!endTime.isBlank() && it > DateUtils.parseDateToMillis(
                            endTime,
                            "."
                        )
                    ) {
                        // Returning here skips the reset of showDatePicker below, so the picker
                        // stays open and startTime keeps its previous value.
                        return@it
                    }
                    // 设置开始日期
                    startTime = DateUtils.formatMillis(it, ".")
                } else {
                    // Mirror rule for the end field: an end date earlier than a set start date is
                    // rejected the same way, leaving the picker open and endTime unchanged.
                    if (!startTime.isBlank() && it < DateUtils.parseDateToMillis(
                            startTime,
                            "."
                        )
                    ) {
                        return@it
                    }
                    // 设置截至日期
                    endTime = DateUtils.formatMillis(it, ".")
                }
                // 隐藏日期选择器
                viewModel._uiState.value = uiState.value.copy(showDatePicker = Pair(false, 0))
            },
            onDismiss = {
                // 隐藏日期选择器
                viewModel._uiState.value = uiState.value.copy(showDatePicker = Pair(false, 0))
            }
        )
    }
}
