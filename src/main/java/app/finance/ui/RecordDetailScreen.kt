package app.finance.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.rules.AmountFormatter
import app.search.baseV2TitleBar
import app.state.copy
import app.support.DateUtils
import app.viewmodel.tasks.copyOrderNumber
import com.py.hquc.hiwallet.model.RecordModel
import com.py.hquc.hiwallet.viewmodel.RecordDetailViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import modifiers.LayoutHelpers
import theme.AppColors
import theme.AppTypography

/** The "record_detail" route: the record saved under "record_detail" (json), with its order number to copy. */
@Composable
fun RecordDetailScreen(
    rootController: NavHostController,
    viewModel: RecordDetailViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel
) {
    val state = viewModel.stateFlow.collectAsState()
    val context = LocalContext.current

    LaunchedEffect(Unit) {
        val json = savedStateViewModel.getSavedValue("record_detail")
        if (json != null && json.isNotBlank()) {
            val record = LayoutHelpers.fromJson(json, RecordModel::class.java)
            if (record != null) viewModel.state.update { it.copy(model = record) }
        }
    }

    val model = state.value.model
    val trade = when (model.tradeType) {
        1 -> stringResource(R.string.buy_in_label)
        2 -> stringResource(R.string.sell_out)
        3, 9 -> stringResource(R.string.transfer_in)
        4, 10 -> stringResource(R.string.transfer_out)
        5 -> stringResource(R.string.system_recover)
        6 -> stringResource(R.string.system_deduct)
        7 -> stringResource(R.string.merchant_score)
        11 -> stringResource(R.string.outer_recover)
        12 -> stringResource(R.string.outer_deduct)
        else -> ""
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        baseV2TitleBar(title = stringResource(R.string.receipt_detail_label), backListener = { rootController.popBackStack() })
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(trade, style = AppTypography.body1, color = AppColors.textGray)
            Text(AmountFormatter.format(model.changeAmount, 2), style = AppTypography.h1, color = AppColors.titleText)
            DetailRow(stringResource(R.string.remain_balance), AmountFormatter.format(model.balance, 2))
            model.feeAmount?.let { DetailRow(stringResource(R.string.fee_label), AmountFormatter.format(it, 2)) }
            if (model.tradeMemberAccount.isNotBlank()) {
                DetailRow(stringResource(R.string.hiwallet_account), model.tradeMemberAccount)
            }
            DetailRow(stringResource(R.string.complete_time), DateUtils.format(model.createTime))
            if (model.orderNumber.isNotBlank()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(stringResource(R.string.order_number_label), style = AppTypography.body2, color = AppColors.textGray)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(model.orderNumber, style = AppTypography.body2, color = AppColors.titleText)
                        Icon(
                            painterResource(R.drawable.ic_copy2),
                            contentDescription = "copy",
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .clickable { viewModel.viewModelScope.launch { viewModel.copyOrderNumber(context) } }
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun DetailRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, style = AppTypography.body2, color = AppColors.textGray)
        Text(value, style = AppTypography.body2, color = AppColors.titleText)
    }
}
