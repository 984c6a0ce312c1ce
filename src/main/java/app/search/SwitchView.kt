/*
 * Draws a two-segment toggle: a row of two equal-width boxes, the left with rounded left corners
 * and the right with rounded right corners. The selected index decides which box gets its
 * gradient, and the other box gets the flat inactive color. Tapping a box reports its index, 0 or
 * 1, through onSwitch. No state is kept here, so the highlight only moves when the caller passes
 * that index back as selected.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.rules.clickableSingle
import theme.AppColors
import theme.AppTypography

@Composable
fun SwitchView(
    modifier: Modifier = Modifier,
    inactiveColor : Color = AppColors.inactiveBackground,
    leftText : String = "",
    leftTextColor : Color = Color.White,
    rightText : String ="",
    rightTextColor : Color = Color.White,
    selected : Int = 0,
    onSwitch : (Int)->Unit
){
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
        // Only 0 lights the left box. Any other value, such as 1 or 5, paints it with
        // inactiveColor.
        val leftColors = when (selected){
            0 -> listOf(AppColors.primaryGradientStart,AppColors.primaryGradientEnd)
            else -> listOf(inactiveColor,inactiveColor)
        }


        // weight(1f) on both boxes splits the row evenly. background and clickableSingle come
        // before padding, so the gradient and the tap area both cover the 8dp vertical padding.
        Box(modifier = Modifier.weight(1f).background(brush = Brush.horizontalGradient(
            colors = leftColors
        ), shape = RoundedCornerShape(topStart = 9.dp, bottomStart = 9.dp))
            .clickableSingle(enableHaptic = false, onClick = {
                onSwitch(0)
            }).padding(vertical = 8.dp), contentAlignment = Alignment.Center){
            Text(text = leftText, color = leftTextColor, style = AppTypography.typography.h3.copy(fontSize = 16.sp))

        }

        // Only exactly 1 lights the right box, so a value like 2 leaves both boxes inactive.
        val rightColors = when (selected){

            1 -> listOf(AppColors.secondaryGradientStart,AppColors.secondaryGradientEnd)
            else -> listOf(inactiveColor,inactiveColor)
        }

        Box(modifier = Modifier.weight(1f).background(brush = Brush.horizontalGradient(
            colors = rightColors
        ), shape = RoundedCornerShape(topEnd = 9.dp, bottomEnd = 9.dp))
            .clickableSingle(enableHaptic = false, onClick = {
                onSwitch(1)
            }).padding(vertical = 8.dp), contentAlignment = Alignment.Center){
            Text(text = rightText, color = rightTextColor, style = AppTypography.typography.h3.copy(fontSize = 16.sp))

        }

    }
}
