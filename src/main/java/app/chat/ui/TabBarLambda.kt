package app.chat.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.callbacks.ThunkDispatcher
import theme.AppColors
import theme.AppTypography
import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel
import app.state.CustomerServiceUiState

class TabBarLambda(
    private val tabs: List<String>,
    private val tabState: State<Any?>,
    private val viewModel: CustomerServiceViewModel
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        tabs.forEachIndexed { index, string ->
            val modifier = Modifier.padding(horizontal = 8.dp)
            val selected = (tabState.value as CustomerServiceUiState).tabIndex == index
            Tab(
                selected = selected,
                onClick = ThunkDispatcher(viewModel, tabState, index, 2),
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
