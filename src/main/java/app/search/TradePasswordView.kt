/*
 * Draws a trade password entry: a title, a rounded numeric field whose content is shown only
 * through PasswordDots, and an optional Face ID icon underneath. The caller owns the text: every
 * edit is handed to onValueChange, and the field displays only what the caller passes back as
 * text. Any keyboard action clears focus through the focus manager read at composition time.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import modifiers.LayoutHelpers
import theme.AppColors
import theme.AppTypography

import com.qiyi.hiwallet.R
import app.rules.clickableSingle

@Composable
fun TradePwdWithSizeView(
    modifier: Modifier = Modifier,
    text: String = "",
    onValueChange: (String) -> Unit,
    showFaceId: Boolean = false,
    onFaceIdClick: (() -> Unit)? = null
) {
    // Read during composition because the keyboard action lambda runs later, outside any
    // composable scope, where composition locals cannot be read.
    val focusManager = LocalFocusManager.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.pending_buy_order_trade_password_title),
            color = AppColors.textPrimary,
            style = AppTypography.typography.h3
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The rounded shape from LayoutHelpers is applied to the full-width modifier before the
        // background color is added.
        Box(
            modifier = LayoutHelpers.rounded(9, Modifier
                .fillMaxWidth())
                .background(AppColors.background)            ,
            contentAlignment = Alignment.Center
        ) {
            // The number keyboard type only requests a numeric keypad; length and characters are
            // not limited here, so whatever the caller keeps in text reaches PasswordDots as it
            // is.
            BasicTextField(
                value = text,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onAny = {
                        focusManager.clearFocus()
                    }
                ),
                decorationBox = { innerTextField ->
                    PasswordDots(text)
                },
                singleLine = true
            )
        }

        // The spacer and the icon row exist only when showFaceId is true; otherwise the column
        // ends right after the field.
        if (showFaceId) {
            Spacer(modifier = Modifier.height(8.dp))
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_faceid2),
                    contentDescription = "ic_faceid2",
                    modifier = Modifier
                        .size(48.dp)
                        .clickableSingle {
                            // With no onFaceIdClick given, a tap does nothing while the icon stays
                            // visible.
                            onFaceIdClick?.invoke()
                        }
                )
            }
        }
    }
}
