/*
 * A Compose screen that shows a title bar and a lazy list driven by SelectCurrencyTypeViewModel's
 * stateFlow. On first composition it starts two one-shot effects: RestoreCurrencyTypeCoroutine,
 * given the saved-state model, the view model and the state, and SelectCurrencyTypeFetch, launched
 * in the view model's scope. The title and the list rows read the collected state, so they
 * recompose whenever the view model emits. Back navigation and row content come from
 * NavigationAction and ListContentBuilder with fixed codes.
 */
package ui.screen.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SelectCurrencyTypeViewModel
import app.search.TitleBar
import kotlinx.coroutines.launch
import app.chat.ListContentBuilder
import app.viewmodel.tasks.SelectCurrencyTypeFetch
import theme.AppColors

@Composable
fun SelectCurrencyTypeScreen(
    rootController: NavHostController,
    model: SelectCurrencyTypeViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel,
) {
    // Reads of state.value below subscribe the title and the list to later emissions.
    val state = model.stateFlow.collectAsState()
    // The Unit key runs the block only once while the screen stays in composition. The cast adapts
    // the object to LaunchedEffect's block type.
    LaunchedEffect(Unit, block = RestoreCurrencyTypeCoroutine(savedStateViewModel, model, state, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    // Launching in viewModelScope ties the fetch to the view model's lifetime rather than the
    // effect's, so the fetch is not cancelled when the screen leaves composition.
    LaunchedEffect(Unit) { model.viewModelScope.launch { SelectCurrencyTypeFetch(model) } }
    Box(Modifier.fillMaxSize().background(AppColors.pageBackground)) {
        Column(
            Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // Back is handled by NavigationAction with code 23 on the root controller.
            TitleBar(
                title = state.value.title,
                onBack = NavigationAction(rootController, 23),
            )
            Spacer(Modifier.padding(16.dp))
            // The same State object is passed in, so the rows read current values when they
            // compose.
            LazyColumn(
                content = ListContentBuilder(state, savedStateViewModel, rootController, 12),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            )
        }
    }
}
