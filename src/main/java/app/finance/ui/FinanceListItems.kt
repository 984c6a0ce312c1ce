package app.finance.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.state.FinanceUiState
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import kotlinx.coroutines.CoroutineScope

/** The order rows of the buy tab ([tabIndex] 0) or the sell tab (1) of the order list. */
fun LazyListScope.tabRecordItems(
    tabIndex: Int,
    rootController: NavHostController,
    uiState: State<FinanceUiState>,
    savedStateViewModel: SavedStateViewModel,
    coroutineScope: CoroutineScope
) = SubOrderListBuilder(tabIndex, uiState, rootController, savedStateViewModel, coroutineScope)(this)
