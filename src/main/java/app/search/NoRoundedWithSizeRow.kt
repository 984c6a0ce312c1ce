package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import theme.AppColors
import theme.AppTypography

/** A row without rounding: [title] on the left, [content] on the right in [contentColor]; the caller gives its size. */
@Composable
fun CustomRowView.noRoundedWithSizeRow(
    modifier: Modifier = Modifier,
    title: String,
    content: String,
    contentColor: Color = AppColors.primaryText,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            color = AppColors.primaryText,
            style = AppTypography.typography.h3
        )
        Text(
            text = content,
            color = contentColor,
            style = AppTypography.contentTypography.body2,
            textAlign = TextAlign.End,
            modifier = Modifier.weight(1f)
        )
    }
}
