/*
 * Builds the decoration box for the amount text field. The box aligns its content to the end and
 * lays a hint under the field while the amount text is empty.
 */
package app.merchant.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.qiyi.hiwallet.R
import app.state.AddMerchantUiState
import theme.AppColors
import theme.AppTypography
import util.StringUtils

/**
 * amountState.value is read inside the returned composable. The empty check is therefore redone on
 * each recomposition, not fixed when the lambda is built.
 */
fun AmountInputDecorator(amountState: State<AddMerchantUiState>): @Composable (innerTextField: @Composable () -> Unit) -> Unit = {
    Box(contentAlignment = Alignment.CenterEnd) {
        // 金额为空时显示提示文字
        if (StringUtils.isEmpty(amountState.value.amountText)) {
            Text(
                text = stringResource(id = R.string.input_amount_hint),
                color = AppColors.hintColor,
                style = AppTypography.typography.h2.copy(textAlign = TextAlign.End)
            )
        }
        // The inner field is drawn after the hint, so it sits on top of the hint in the same
        // end-aligned box.
        it()
    }
}
