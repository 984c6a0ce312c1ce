/*
 * Builds a single-line search bar made of a search icon, a text field and a close icon. The caller
 * owns the text and updates it from onTextChange. The keyboard's search action clears focus and
 * hands the current text to onSearch.
 */
package app.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTypography
import com.qiyi.hiwallet.R

@Composable
fun BasicSearchBar(
    modifier: Modifier = Modifier,
    text: String = "",
    onTextChange: (String) -> Unit,
    placeholder: String = "",
    onSearch: (String) -> Unit,
    onClose: () -> Unit
) {
    // Read here because the keyboard action lambda runs outside composition and still needs it to
    // drop focus.
    val focusManager = LocalFocusManager.current
    // Clip comes before background so the fill takes the rounded 4dp shape, and the children are
    // spaced 16dp apart.
    Row(
        modifier = modifier.clip(RoundedCornerShape(4.dp))
            .background(AppColors.inputBackground)
            .padding(
                horizontal = 16.dp,
                vertical = 0.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(
            16.dp
        )
    ) {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_search2),
            modifier = Modifier.size(
                16.dp
            ),
            contentDescription = "ic_search"
        )
        // Weight 1 makes the field fill the space between the icons. Keying remember on
        // onTextChange keeps the same change handler across recompositions until the callback
        // itself changes.
        BasicTextField(
            value = text,
            onValueChange = remember(onTextChange) { { value: String -> onTextChange(value) } },
            modifier = Modifier.weight(1.0f),
            textStyle = AppTypography.typography.body2.copy(color = AppColors.inputText),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = {
                    focusManager.clearFocus()
                    onSearch(text)
                }
            ),
            singleLine = true,
            decorationBox = { innerTextField ->
                // Shows the placeholder while nothing has been typed.
                if (text.isBlank()) {
                    // The placeholder keeps plain body2, while typed text also gets the input text
                    // colour.
                    Text(text = placeholder, style = AppTypography.typography.body2)
                }
                innerTextField()
            })
        // Returning early from the Row content leaves out the close icon whenever the text is
        // blank, including whitespace-only text.
        if (text.isBlank()) return@Row
        // Clicking only calls onClose, so clearing the text is up to the caller.
        Image(
            modifier = Modifier.size(
                16.dp
            ).clickable(onClick = remember(onClose) { { onClose() } }),
            imageVector = ImageVector.vectorResource(R.drawable.ic_close2),
            contentDescription = "ic_close2"
        )
    }
}
