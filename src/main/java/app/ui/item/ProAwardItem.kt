/*
 * Renders one reward row: a coin icon with the formatted account amount, a title and description
 * that fill the middle, and a status badge at the end. The caller passes a UserActivityModel and a
 * click handler. The handler is attached only to the badge shown for status 1, and it receives the
 * same model back. Statuses 2, 3 and 4 draw grey, non-clickable badges with a fixed label. Any
 * other status draws no badge, which leaves the text column the whole remaining width.
 */
package app.ui.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.py.hquc.hiwallet.model.UserActivityModel
import com.qiyi.hiwallet.R
import app.rules.AmountFormatter
import theme.AppColors
import theme.AppTypography

@Composable
fun ProAwardItem(model: UserActivityModel, onClickEvent: (UserActivityModel) -> Unit) {
    // The gradient runs from the top-left corner to an infinite end offset, which Compose resolves
    // to the bottom-right of the row. The background comes before the padding, so the gradient
    // also fills the padded area.
    Row(modifier = Modifier
        .fillMaxWidth()
        .background(
            brush = Brush.linearGradient(
                listOf(AppColors.gradientStart, AppColors.gradientEnd), start = Offset(0f, 0f),
                end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
            ),
            shape = RoundedCornerShape(9.dp)
        )
        .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            Image(ImageVector.vectorResource(R.drawable.ic_cnyt2), "ic_cnyt2", Modifier.size(20.dp))
            // The amount goes through AmountFormatter with 0 as its second argument. It is drawn
            // in the highlight colour at 20sp, larger than h2's default size.
            Text(text = AmountFormatter.format(model.accountAmount, 0), color = AppColors.highlight,
                style = AppTypography.amountTypography.h2.copy(fontSize = 20.sp))
        }
        // Weight 1 makes this column take whatever width the amount group and the badge leave, so
        // long text wraps here instead of pushing the badge out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically)
        ) {
            Text(text = model.title, color = AppColors.textPrimary, style = AppTypography.typography.h3.copy(fontSize = 16.sp))
            Text(text = model.description, color = AppColors.textSecondary, style = AppTypography.typography.body2)
        }
        // 1: can still be completed, 2: reward already sent, 3: quota full, 4: expired
        when (model.status) {
            1 -> {
                // This is the only clickable badge. The clickable modifier sits between background
                // and padding, so a tap anywhere on the 72dp badge, padding included, calls
                // onClickEvent with this model.
                Row(
                    modifier = Modifier
                        .width(72.dp)
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(9.dp)
                        )
                        .clickable(enabled = true) { onClickEvent(model) }
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally)) {
                    Text(
                        text = stringResource(id = R.string.go_finish),
                        color = AppColors.highlight,
                        style = AppTypography.typography.body2
                    )
                    // The arrow follows the label with 2dp spacing, and the pair is centred within
                    // the badge.
                    Image(ImageVector.vectorResource(R.drawable.ic_right_arrow4), "ic_right_arrow4", Modifier.size(16.dp))
                }
            }
            2 -> {
                // This badge has the same 72dp width as the others, so every badge takes the same
                // space, but it has no click handler.
                Row(
                    modifier = Modifier
                        .width(72.dp)
                        .background(
                            color = AppColors.textSecondary,
                            shape = RoundedCornerShape(9.dp)
                        )
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally)) {
                    Text(
                        text = stringResource(id = R.string.send_already),
                        color = Color.White,
                        style = AppTypography.typography.body2
                    )
                }
            }
            3, 4 -> {
                Row(
                    modifier = Modifier
                        .width(72.dp)
                        .background(
                            color = AppColors.textSecondary,
                            shape = RoundedCornerShape(9.dp)
                        )
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally)) {
                    // Statuses 3 and 4 share one grey badge and differ only in the label chosen
                    // here.
                    Text(
                        text = if (model.status == 3) {
                            stringResource(id = R.string.full_limit)
                        } else {
                            stringResource(id = R.string.expired_already)
                        },
                        color = AppColors.textDisabled,
                        style = AppTypography.typography.body2
                    )
                }
            }
        }
    }
}
