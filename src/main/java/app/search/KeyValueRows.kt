package app.search

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.AppColors

// The label/value row of the order result screens, under the names their callers use.

@Composable
fun CustomRowView(
    modifier: Modifier = Modifier,
    keyText: String,
    valueText: String,
    valueColor: Color = AppColors.primaryText,
) {
    CustomRowView.noRoundedWithSizeRow(modifier = modifier, label = keyText, content = valueText, color = valueColor)
}

/** The row as the real-name review page calls it: [keyText] and [valueText]. */
@Composable
fun CustomRowView(keyText: String, valueText: String) = CustomRowView(Modifier, keyText, valueText)

@Composable
fun CustomRowView.noRoundedWithSizeRow(
    modifier: Modifier = Modifier,
    key: String,
    value: String,
    color: Color = AppColors.primaryText,
) {
    noRoundedWithSizeRow(modifier = modifier, label = key, content = value, color = color)
}

@Composable
fun CustomRowView.noRoundedWithSizeRow(
    modifier: Modifier = Modifier,
    label: String,
    title: String,
    isError: Boolean = false,
) {
    noRoundedWithSizeRow(modifier = modifier, label = label, content = title, color = if (isError) AppColors.failure else AppColors.primaryText)
}

/** A label/value row whose icon (a copy icon) runs [onClicked]. */
@Composable
fun CustomRowView.commonNoBgPopInfoRow(
    modifier: Modifier,
    label: String,
    content: String,
    @DrawableRes icon: Int,
    onClicked: () -> Unit,
) {
    noRoundedWithSizeImageRow(modifier = modifier, label = label, content = content, iconRes = icon, iconAction = onClicked)
}

/** The row as the pending-order page names its arguments: [title] is the label, [content] the value in [contentColor]. */
@Composable
fun CustomRowView.noRoundedWithSizeRow(
    modifier: Modifier = Modifier,
    title: String,
    content: String,
    contentColor: Color? = null,
) {
    noRoundedWithSizeRow(modifier = modifier, label = title, content = content, color = contentColor ?: AppColors.primaryText)
}
