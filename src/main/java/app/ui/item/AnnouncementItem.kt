package app.ui.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import theme.AppColors
import theme.AppTypography
import modifiers.LayoutHelpers

import com.py.hquc.hiwallet.model.BulletinModel

import java.text.SimpleDateFormat
import java.util.Locale
import app.rules.clickableSingle

/** One announcement of the announcement list: its release date and title; a tap opens it. */
@Composable
fun AnnouncementItem(item: BulletinModel, onClick: (BulletinModel) -> Unit) {
    Column(
        modifier = clickableSingle(
            LayoutHelpers.rounded(4, Modifier.fillMaxWidth()).background(Color.White),
            onClick = { onClick(item) }
        )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        val releaseTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(item.releaseTime)
        Text(
            text = releaseTime,
            color = AppColors.textSecondary,
            style = AppTypography.primary.caption
        )
        Text(
            text = item.title,
            color = AppColors.textPrimary,
            style = AppTypography.secondary.body2
        )
    }
}
