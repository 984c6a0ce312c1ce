/*
 * Renders one user notification as a white, clickable row that shows its creation date above the
 * message text. Tapping the row passes the same model back through onClick. The row has no fixed
 * height, so it grows with the message.
 */
package app.ui.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import theme.AppColors
import theme.AppTypography
import modifiers.LayoutHelpers

import com.py.hquc.hiwallet.model.UserNotifyModel

import java.text.SimpleDateFormat
import java.util.Locale
import app.rules.GeneralUtils

@Composable
fun NotificationItem(item: UserNotifyModel, onClick: (UserNotifyModel) -> Unit) {
    // The background is painted before the click handler and the padding is added after it, so the
    // whole padded area responds to taps.
    Row(
        modifier = GeneralUtils.clickableSingle(
            LayoutHelpers.rounded(4, Modifier.fillMaxWidth()).background(Color.White),
            onClick = { onClick(item) }
        )
            .padding(horizontal = 16.dp, vertical = 5.dp),

        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically)
        ) {
            // Date only, hyphen-separated and without a time. The formatter is rebuilt each
            // composition using the device's default locale.
            val createTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(item.createTime)
            Text(
                text = createTime,
                color = AppColors.textSecondary,
                style = AppTypography.primary.caption
            )
            // The message sits under the date in the secondary body style, with a 2dp gap from the
            // column's spacing.
            Text(
                text = item.msg,
                color = AppColors.textPrimary,
                style = AppTypography.secondary.body2
            )

        }

    }


}
