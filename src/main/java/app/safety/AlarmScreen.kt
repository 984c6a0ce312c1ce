package app.safety

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.search.baseV3TitleBar
import app.search.basicV2Switch
import com.py.hquc.hiwallet.viewmodel.AlarmViewModel
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography

// 消息提醒：开关保存在 AppPrefs（"alarm"）
@Composable
fun AlarmScreen(nav: NavHostController, viewModel: AlarmViewModel = viewModel()) {
    val uiState = viewModel.uiState.collectAsState()

    LaunchedEffect(Unit) { syncAlarmSettings(viewModel, uiState) }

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
                title = stringResource(R.string.alarm_notification_label),
                leftIcon = R.drawable.ic_arrow_back2,
                leftListener = { nav.popBackStack() }
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(RoundedCornerShape(9.dp))
                    .background(Color.White)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(R.string.alarm_notification_label),
                    color = AppColors.primaryText,
                    style = AppTypography.typography.h3
                )
                basicV2Switch(
                    isChecked = uiState.value.alarmSwitch,
                    valueChange = createSettingToggleAction(0, viewModel, uiState)
                )
            }
        }
    }
}
