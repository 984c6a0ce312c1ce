package ui.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import modifiers.LayoutHelpers
import theme.AppColors
import theme.AppTypography

/** An outlined rounded tab cell of the filter sheets, tinted when [isSelected], holding [content]. */
@Composable
fun CommonOutlinedContainer(modifier: Modifier = Modifier, isSelected: Boolean, content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier = LayoutHelpers.rounded(9, modifier)
            .background(AppColors.tabBackground)
            .border(1.dp, if (isSelected) AppColors.primary else Color.Transparent, RoundedCornerShape(9.dp)),
        contentAlignment = Alignment.Center,
        content = content
    )
}

/** A period tab of the filter sheets: its [text] and, if any, its [icon] of [iconSize] dp. */
@Composable
fun TabPeriodContent(modifier: Modifier = Modifier, text: String, isSelected: Boolean, icon: Int, iconSize: Int) {
    Row(
        modifier = LayoutHelpers.rounded(9, modifier)
            .background(if (isSelected) AppColors.accent else AppColors.tabBackground),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != 0) {
            Image(
                imageVector = ImageVector.vectorResource(icon),
                contentDescription = "",
                modifier = Modifier.size(iconSize.dp)
            )
        }
        Text(
            text = text,
            color = if (isSelected) Color.White else AppColors.secondaryText,
            style = AppTypography.typography.h3
        )
    }
}
