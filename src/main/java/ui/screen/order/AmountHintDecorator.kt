/*
 * Decorates an amount text field with a right-aligned placeholder. The placeholder appears only
 * while the state's amountText is empty, as judged by StringUtils.isEmpty.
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
import com.qiyi.hiwallet.R
import app.state.SellCurrencyUiState
import theme.AppColors
import theme.AppTypography
import util.StringUtils

@Composable
fun AmountHintDecorator(
	amountState: State<SellCurrencyUiState>,
	innerTextField: @Composable () -> Unit
) {
	// Both children are aligned to the centre-end, so the hint sits where the typed text begins.
	Box(
		modifier = Modifier,
		contentAlignment = Alignment.CenterEnd
	) {
		// The hint is drawn beneath the text field while no amount is entered
		if (StringUtils.isEmpty(amountState.value.amountText)) {
			Text(
				text = stringResource(R.string.input_amount_hint),
				color = AppColors.hint,
				style = AppTypography.h2.copy(textAlign = TextAlign.End)
			)
		}

		// The field is drawn after the hint, so it lies on top of it in the Box.
		innerTextField()
	}
}
