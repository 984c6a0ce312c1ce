/*
 * Shows a rating sheet with a title, a hint line, a row of five tappable stars and a submit
 * button, and hands the chosen star count to onConfirm when submitted. The only state is starNum,
 * which is held across recompositions; each star tap writes it, and the star row and the submit
 * callback both read it. Star images are picked per position from starNum, so the filled stars
 * always run from the left up to the last one tapped.
 */
package ui.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.search.CustomButtons
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography
import app.rules.clickableSingle

@Composable
fun CustomerStarSheet(onConfirm: (Int) -> Unit)
 {
    // Starts at 0, so submitting before any tap calls onConfirm(0); once a star is tapped the
    // value stays between 1 and 5 and can't return to 0.
    var starNum by remember { mutableStateOf(0) }
    Box(Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 9.dp, topEnd = 9.dp))
                .background(color = Color.White)
                .padding(top = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.customer_service_star_title),
                style = AppTypography.body1,
                color = AppColors.textTitle,
            )
            Spacer(Modifier.height(5.dp))
            Text(
                stringResource(R.string.customer_service_star_content),
                style = AppTypography.body2,
                color = AppColors.textGray,
            )

            Row(
                Modifier
                    .fillMaxWidth()
                    .height(88.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Star i is filled when starNum > i. With starNum = 3, positions 0 to 2 are filled
                // and positions 3 and 4 are outlined.
                for (i in 0 until 5) {
                    if (starNum > i) {
                        Image(
                            ImageVector.vectorResource(R.drawable.ic_star),
                            "ic_star",
                            modifier = Modifier
                                .size(32.dp)
                                .clickableSingle { starNum = i + 1 },
                        )
                    } else {
                        Image(
                            ImageVector.vectorResource(R.drawable.ic_star_close),
                            "ic_star_close",
                            modifier = Modifier
                                .size(32.dp)
                                .clickableSingle { starNum = i + 1 },
                        )
                    }
                }
            }
            Spacer(Modifier.height(8.dp))
            // Reads starNum at click time, so the current selection is the one submitted.
            CustomButtons.colorButton(
                Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                elevation = 0.dp,
                onAction = { onConfirm(starNum) },
                text = stringResource(R.string.submit_evaluate),
            )
        }
    }
}
