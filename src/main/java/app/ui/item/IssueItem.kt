package app.ui.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.rules.clickableSingle
import app.support.DateUtils
import com.py.hquc.hiwallet.model.IssueModel
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography

/** One customer-service case: its name and number, status, last message and time, unread count. */
@Composable
fun IssueItem(model: IssueModel, onClick: (IssueModel) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .clickableSingle { onClick(model) }
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = model.caseName, color = AppColors.textPrimary, style = AppTypography.h3)
            Text(
                text = stringResource(if (model.status == 1) R.string.status_completed else R.string.processing),
                color = if (model.status == 1) AppColors.textSecondary else AppColors.accent,
                style = AppTypography.body2,
            )
        }
        Text(text = model.caseNumber, color = AppColors.textSecondary, style = AppTypography.caption)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = if (model.chatType == 1) model.message else "",
                color = AppColors.textSecondary,
                style = AppTypography.body2,
                maxLines = 1,
                modifier = Modifier.weight(1f),
            )
            if (model.lastSendTime > 0) {
                Text(text = DateUtils.format(model.lastSendTime), color = AppColors.textSecondary, style = AppTypography.caption)
            }
            if (model.unreadCount > 0) {
                Box(
                    modifier = Modifier.padding(start = 4.dp).clip(RoundedCornerShape(8.dp)).background(Color.Red),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = model.unreadCount.toString(), color = Color.White, fontSize = 10.sp, modifier = Modifier.padding(horizontal = 4.dp))
                }
            }
        }
    }
}
