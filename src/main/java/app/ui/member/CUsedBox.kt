package app.ui.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.rules.clickableSingle
import com.py.hquc.hiwallet.model.CUsedAccountModel
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography

/**
 * One saved trade account: its remark, its wallet account and, for an account outside the app (type 2), the
 * "external" mark; [editable] with [onEdit] shows the edit icon; [showCurrency] the currency icon.
 */
@Composable
fun CUsedBox(model: CUsedAccountModel, editable: Boolean, onEdit: (() -> Unit)?, showCurrency: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(9.dp)).padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showCurrency) {
            val icon = if (model.currencyType == 2) R.drawable.ic_usdt2 else R.drawable.ic_cnyt2
            Image(imageVector = ImageVector.vectorResource(icon), contentDescription = "", modifier = Modifier.size(20.dp))
        }
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(model.remark, color = AppColors.textPrimary, style = AppTypography.h3)
                if (model.type == 2) {
                    Text(stringResource(R.string.external_label), color = AppColors.textSecondary, style = AppTypography.caption)
                }
            }
            Text(model.tradeMemberAccount, color = AppColors.textSecondary, style = AppTypography.body2)
        }
        if (editable && onEdit != null) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_edit),
                contentDescription = "ic_edit",
                modifier = Modifier.size(16.dp).clickableSingle(onClick = onEdit),
            )
        }
    }
}
