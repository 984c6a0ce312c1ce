package app.search

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// The label/value rows of the quick order screens, under the names their callers use.

/** A label on the left, its value on the right. */
@Composable
fun LabelValueRow(
    modifier: Modifier = Modifier,
    leftText: String,
    rightText: String,
) {
    CustomRowView.noRoundedWithSizeRow(modifier = modifier, label = leftText, content = rightText)
}

/** A label/value row whose icon after the value (a copy icon) runs [onRightIconClick]. */
@Composable
fun LabelValueNoBgRow(
    modifier: Modifier = Modifier,
    leftText: String,
    rightText: String,
    @DrawableRes rightIconRes: Int,
    onRightIconClick: () -> Unit,
) {
    CustomRowView.noRoundedWithSizeImageRow(modifier = modifier, label = leftText, content = rightText, iconRes = rightIconRes, iconAction = onRightIconClick)
}
