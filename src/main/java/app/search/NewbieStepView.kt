/*
 * Draws one card of a step-by-step guide inside the caller's column: a white rounded card 200dp
 * wide with the step text, an "index / stepSum" counter and the step actions. It keeps no state,
 * so the caller owns the current index and moves it forward when nextListener fires. Before the
 * last step it offers skip and next; on the last step it shows a single finish button wired to
 * skipListener.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import modifiers.LayoutHelpers
import theme.AppColors
import theme.AppTypography
import uifunc.Action
import com.qiyi.hiwallet.R
import app.rules.clickableSingle
import app.search.CustomButtons.colorButton

/**
 * With the default values index and stepSum are both 0, so the card shows the finish button.
 */
@Composable
fun ColumnScope.NewbieStepView(
  text: String = "",
  index: Int = 0,
  stepSum: Int = 0,
  skipListener: Action,
  nextListener: Action
) {
  val typography: Typography = AppTypography.typography

  // The align call works only because this is a ColumnScope extension, and it centres the card in
  // the caller's column.
  Column(
    modifier = LayoutHelpers.roundedBackground(
      4f,
      Modifier
        .align(Alignment.CenterHorizontally)
        .width(200.dp),
      color = Color.White
    ).padding(horizontal = 16.dp, vertical = 8.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp)
  ) {
    Text(
      text = text,
      color = AppColors.textPrimary,
      style = typography.body1
    )

    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // For example, index 2 and stepSum 5 read as "2 / 5".
      Text(
        text = "$index / $stepSum",
        color = AppColors.textSecondary,
        style = typography.body2
      )

      // Only exact equality counts as the last step: index 3 of 5 shows skip and next, while index
      // 5 of 5 shows finish.
      if (index != stepSum) {
        Row(
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
          // The padding comes after clickableSingle, so the 8dp around the label is part of the
          // tap area.
          Box(
            modifier = Modifier.clickableSingle(onClick = skipListener).padding(8.dp),
            contentAlignment = Alignment.Center
          ) {
            Text(
              text = stringResource(R.string.newbie_skip),
              color = AppColors.textAccent,
              style = typography.body2
            )
          }
          colorButton(
            contentPadding = PaddingValues(8.dp),
            cornerRadius = 4.dp,
            text = stringResource(R.string.next),
            onClick = nextListener
          )
        }
      } else {
        // On the last step the finish button ends the guide like skipping does
        colorButton(
          contentPadding = PaddingValues(8.dp),
          cornerRadius = 4.dp,
          text = stringResource(R.string.finish),
          onClick = skipListener
        )
      }
    }
  }
}
