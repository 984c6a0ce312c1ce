package app.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.rules.clickableSingle
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography

/** A row with [text] and an arrow at its end; tapping it runs [onClick]. */
@Composable
fun CommonArrowRow(text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickableSingle(onClick = onClick)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, color = AppColors.textPrimary, style = AppTypography.typography.h3)
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_right_arrow_2),
            contentDescription = "",
            modifier = Modifier.size(16.dp)
        )
    }
}
