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
        onSwitch = listener
    )
}

/**
 * [switchV1View] as other pages name its arguments: [leftLabel] or [buyLabel], [rightLabel] or [sellLabel] are the two
 * texts; [selectedIndex] or [selectedTab] the selected one; [onSelect] or [onSelectedListener] takes a tap.
 */
@Composable
fun switchV1View(
    modifier: Modifier = Modifier,
    leftLabel: String? = null,
    buyLabel: String? = null,
    rightLabel: String? = null,
    sellLabel: String? = null,
    selectedIndex: Int? = null,
    selectedTab: Int? = null,
    onSelect: ((Int) -> Any?)? = null,
    onSelectedListener: ((Int) -> Unit)? = null
) = switchV1View(
    modifier = modifier, leftTitle = leftLabel ?: buyLabel ?: "", rightTitle = rightLabel ?: sellLabel ?: "",
    tabIndex = selectedIndex ?: selectedTab ?: 0,
    listener = { index -> if (onSelect != null) onSelect(index) else onSelectedListener?.invoke(index) }
)

/** [switchV1View] as the pending page names its arguments: [leftTxt], [rightTxt], [checkedIndex]; [onSwitch] takes a switch. */
@Composable
fun SwitchView(modifier: Modifier = Modifier, leftTxt: String, rightTxt: String, checkedIndex: Int, onSwitch: (Int) -> Unit) =
    switchV1View(modifier = modifier, leftTitle = leftTxt, rightTitle = rightTxt, tabIndex = checkedIndex, listener = onSwitch)
