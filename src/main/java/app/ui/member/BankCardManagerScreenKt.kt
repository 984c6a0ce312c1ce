/*
 * Shows a bank card management screen that loads the card list once on entry and draws a title bar
 * with back and add actions. When cards exist, it also draws a rounded white list the user can
 * reorder by dragging. The state from rememberDragDropListState holds both the LazyColumn scroll
 * state and the move callback, and that callback forwards the source and target indices with the
 * current card list to the view model. The same state object goes to the pointer handler and the
 * list content, so both work on one scroll position. Each emission of the view model's UI state
 * recomposes the screen.
 */
package app.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavigationAction
import androidx.navigation.NavHostController
import app.search.baseV3TitleBar
import modifiers.LayoutHelpers
import theme.AppColors
import com.py.hquc.hiwallet.viewmodel.BankCardManagerViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import com.py.hquc.hiwallet.model.BankCardModel

@Composable
public fun BankCardManagerScreen(
    rootController: NavHostController,
    model: BankCardManagerViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel
) {
    // The scope belongs to this composition, so coroutines launched from the drag handler are
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Because uiState is a delegated state, the move callback reads it when it runs rather than
    // when it was created, so a drag always moves cards in the current list.
    val uiState by model.uiState.collectAsState()
    val draggingItemKey = remember { mutableStateOf<Any?>(null) }

    // The from and to indices are passed to moveCard unchanged, together with the whole current
    // card list.
    val reorderable = rememberDragDropListState { from, to ->
        model.moveCard(uiState.bankCardList as List<BankCardModel>, from, to)
    }

    // Keying on Unit makes the load run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { model.loadBankCardList() }

    Box(modifier = Modifier.fillMaxSize().background(AppColors.backgroundc)) {
        Column(
            modifier = Modifier.fillMaxSize().padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            baseV3TitleBar(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                title = stringResource(R.string.bank_card_manager),
                backgroundColor = AppColors.titleBar,
                contentColor = Color.White,
                leftIconRes = R.drawable.ic_arrow_back2,
                onLeftClick = NavigationAction(rootController, 0),
                rightIconRes = R.drawable.ic_add,
                onRightClick = NavigationAction(rootController, 20),
            )
            // Padding an empty Spacer by 16dp on every side makes it 32dp tall, so the gap below
            // the title bar is 32dp.
            Spacer(modifier = Modifier.padding(16.dp))

            // With an empty list, no LazyColumn and no drag handler are composed.
            if (uiState.bankCardList.isNotEmpty()) {
                LazyColumn(
                    state = reorderable.listState,
                    modifier = LayoutHelpers.rounded(4, Modifier.fillMaxWidth())
                        .background(Color.White)
                        .pointerInput(Unit) {
                            PointerDragCoroutine(
                                reorderable,
                                reorderable.scrollJob,
                                scope
                            )
                        }.padding(vertical = 8.dp),
                    content = NavCallbackLambda(
                        savedStateViewModel,
                        rootController,
                        uiState,
                        reorderable,
                    ),
                )
            }

        }
    }
}

// Keeps the list scroll state together with the move callback across recompositions.
@Composable
fun rememberDragDropListState(onMove: (Int, Int) -> Unit): AccountListState {
    val lazyListState = rememberLazyListState()
    // With no keys, remember keeps the first AccountListState, so any onMove passed on later
    // recompositions is ignored; the first lambda must therefore read live state itself.
    return remember { AccountListState(lazyListState, onMove) }
}
