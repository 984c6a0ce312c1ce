/*
 * Draws the 2 dp accent underline under the selected tab, placing it at the position of the tab
 * that the state's tabIndex points to.
 */
package app.chat.ui

import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import app.state.CustomerServiceUiState

class TabIndicatorLambda(private val tabState: State<Any?>) {
    @Composable operator fun invoke(tabPositions: List<TabPosition>) {
        val modifier = with(TabRowDefaults) {
            // tabIndex must lie within tabPositions. With three tabs, a tabIndex of 2 puts the
            // indicator under the third tab, while 3 would throw.
            Modifier.tabIndicatorOffset(
                currentTabPosition = tabPositions[(tabState.value as CustomerServiceUiState).tabIndex]
            )
        }
        TabRowDefaults.Indicator(
            modifier = modifier,
            height = 2.dp,
            color = (AppColors.accent)
        )
    }
}
