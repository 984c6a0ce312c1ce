/*
 * Acts as a suspend block that collects the chat view model's effect flow for as long as the
 * calling coroutine lives. Each event goes to a NavEventCollector in mode 0.
 */
package app.chat.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavHostController
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import kotlinx.coroutines.CoroutineScope

/** 收集 [CustomerChatViewModel.effectFlow]，交给 [NavEventCollector] 处理。 */
class CollectChatEventsJob(
    val chatViewModel: CustomerChatViewModel,
    val savedStateViewModel: SavedStateViewModel,
    val navController: NavHostController,
    val sheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Mode 0 expects the saved-state model, the nav controller and the sheet state in exactly
        // this order.
        chatViewModel.effectFlow.collect(
            NavEventCollector(savedStateViewModel, navController, sheetState, 0)
        )
    }
}
