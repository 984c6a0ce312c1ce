/*
 * Lays out the merchant manager screen as a full-width column: a top bar driven by the navigation
 * controller, a filter bar given the view model and sheet state, and a content pager below. The
 * view model is shared by the filter bar and pager, while the list state and saved-state view
 * model go only to the pager.
 */
package app.merchant.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.py.hquc.hiwallet.viewmodel.MerchantManagerViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

@Composable
fun MerchantScreenContent(
    backStackEntry: NavHostController,
    viewModel: MerchantManagerViewModel,
    sheetState: ModalBottomSheetState,
    savedStateViewModel: SavedStateViewModel,
    listState: LazyListState
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        TopBar(backStackEntry)
        // Padding on an empty Spacer adds 8dp on every side, giving 16dp of height, twice the gap
        // of the spacer below.
        Spacer(Modifier.padding(8.dp))
        FilterBar(viewModel, sheetState)
        Spacer(Modifier.height(8.dp))
        // weight(1f) lets the pager take whatever height the bars and spacers leave.
        ContentPager(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 16.dp),
            rootController = backStackEntry,
            viewModel = viewModel,
            savedStateViewModel = savedStateViewModel,
            listState = listState
        )
    }
}
