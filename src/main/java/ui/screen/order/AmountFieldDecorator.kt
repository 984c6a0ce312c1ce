/*
 * Builds a decoration lambda for an amount text field: it wraps the field in a right-aligned Box
 * and overlays a hint while no amount has been typed.
 */
package ui.screen.order

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.state.SellPendingUiState
import util.StringUtils
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography

/**
 * 输入金额 页面 专属 UI
 *
 * @param amountState 输入金额实时更新
 */
fun AmountFieldDecorator(
    amountState: State<SellPendingUiState>
): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    Box(contentAlignment = Alignment.CenterEnd) {
        // Reading amountState.value inside the lambda makes the hint appear or vanish on each
        // amount change.
        if (StringUtils.isEmpty(amountState.value.amountText)) {
            Text(
                text = stringResource(R.string.input_amount_hint),
                color = AppColors.hint,
                style = AppTypography.typography.body2.copy(textAlign = TextAlign.End)
            )
        }
        // Drawn after the hint, so the field sits on top of it at the same CenterEnd position.
        innerTextField()
    }
}
