package app.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The buy/sell switch of a list screen: [SwitchView] with [tabIndex] 0 (left) or 1 (right) selected;
 * [listener] gets the index of the side tapped (0 left, 1 right).
 */
@Composable
fun switchV1View(
    modifier: Modifier = Modifier,
    leftTitle: String,
    rightTitle: String,
    tabIndex: Int,
    listener: (Int) -> Unit
) {
    SwitchView(
        modifier = modifier,
        leftText = leftTitle,
        rightText = rightTitle,
        selected = tabIndex,
        onSwitch = { side -> listener(side - 1) }
    )
}
