/*
 * Draws one Material tab per title. The tab whose index equals the state's tabIndex is marked as
 * selected, and clicking a tab writes a copy of the state with that index back through the view
 * model.
 */
package app.chat.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state.copy
import theme.AppColors
import theme.AppTypography
import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel
import app.state.CustomerServiceUiState

class TabBarLambda(
    private val tabs: List<String>,
    private val tabState: State<Any?>,
    private val viewModel: CustomerServiceViewModel
) {
    @Composable operator fun invoke() {
        tabs.forEachIndexed { index, string ->
            val modifier = Modifier.padding(horizontal = 8.dp)
            // With tabs A and B and a tabIndex of 1, only B is selected.
            val selected = (tabState.value as CustomerServiceUiState).tabIndex == index
            // The click handler reads the state at click time instead of reusing the value from
            // composition, so the other fields in the copy are current.
            Tab(
                selected = selected,
                onClick = { viewModel.updateState((tabState.value as CustomerServiceUiState).copy(tabIndex = index)) },
                modifier = modifier,
                selectedContentColor = (AppColors.accent),
                unselectedContentColor = (AppColors.inactive),
                content = {
                    Text(
                        text = string,
                        style = (AppTypography.typography.h3)
                    )
                }
            )
        }
    }
}
