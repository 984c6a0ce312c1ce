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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.rules.HintPopup
import app.rules.clickableSingle
import app.search.CustomButtons
import app.search.baseV3TitleBar
import app.state.copy
import app.support.ErrorMessages
import app.viewmodel.tasks.OfflineDepositSubmitJob
import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.OfflineDepositViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography

// 线下账户：选择线下充值使用的银行卡
@Composable
fun OfflineDepositScreen(nav: NavHostController, viewModel: OfflineDepositViewModel = viewModel()) {
    val context = LocalContext.current
    val uiState = viewModel.stateFlow.collectAsState()

    LaunchedEffect(Unit) { OfflineDepositStarter(viewModel) }
    LaunchedEffect(Unit) { OfflineDepositCollector(viewModel, nav) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            baseV3TitleBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                title = stringResource(R.string.offline_account_title),
                leftIcon = R.drawable.ic_arrow_back2,
                leftListener = { nav.popBackStack() }
            )
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(uiState.value.bankCardList.filterIsInstance<BankCardModel>()) { card ->
                    val selected = card.id == uiState.value.selectCard.id
                    Row(
                        modifier = clickableSingle(
                            Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(9.dp))
                                .background(if (selected) AppColors.primary else Color.White)
                        ) {
                            viewModel.state.value = uiState.value.copy(selectCard = card)
                        }.padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "${card.bankName} ${card.bankAccount}",
                            color = if (selected) Color.White else AppColors.primaryText,
                            style = AppTypography.typography.h3
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            CustomButtons.colorButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = uiState.value.selectCard.id != 0,
                text = stringResource(R.string.btn_submit),
                onClick = { viewModel.viewModelScope.launch { OfflineDepositSubmitJob(viewModel)() } }
            )
        }
    }
    if (uiState.value.error.isShow) {
        HintPopup.show(
            message = ErrorMessages.resolveMessage(context, uiState.value.error.code, uiState.value.error.msg),
            confirmText = stringResource(R.string.confirm),
            onConfirm = { viewModel.state.value = uiState.value.copy(error = ErrorModel()) }
        )
    }
}
