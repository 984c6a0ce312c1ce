/*
 * Wraps the amount text field in a decoration box that shows a hint while the amount is empty. It
 * reads the held State on each call, so the hint follows typing.
 */
package ui.screen.order

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import theme.AppColors
import theme.AppTypography
import app.state.BuyCurrencyUiState
import com.qiyi.hiwallet.R

class AmountInnerTextFieldContent(
    private val amountState: State<BuyCurrencyUiState>
) {

    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.CenterEnd
        ) {
            // Hint
            if (amountState.value.amountText.isBlank()) {
                Text(
                    text = stringResource(id = R.string.input_amount_hint),
                    color = AppColors.hintText,
                    style = AppTypography.h2.copy(
                        textAlign = TextAlign.End,
                    ),
                )
            }
            // Placed after the hint so the field is drawn over it; a whitespace-only amount still
            // counts as blank and keeps the hint visible.
            innerTextField.invoke()
        }
    }
}
