package app.chat.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import app.viewmodel.tasks.customerChatContinuation
import kotlinx.coroutines.launch
import ui.sheet.CustomerStarSheet

/**
 * customer_chat/{data}: one customer-service case: its messages, images and videos, and the rating sheet
 * ([CustomerStarSheet]) that gives the agent stars once the case is done.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CustomerChatScreen(
    rootController: NavHostController,
    chatViewModel: CustomerChatViewModel = viewModel(),
    viewModel: SavedStateViewModel
) {
    val uiState = chatViewModel.state.collectAsState()
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(Unit) {
        customerChatRestoreEffect(viewModel, chatViewModel, uiState)
    }

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            CustomerStarSheet { star ->
                chatViewModel.viewModelScope.launch { customerChatContinuation(star, chatViewModel) }
                coroutineScope.launch { sheetState.hide() }
            }
        }
    ) {
        CustomerChatContent(rootController, chatViewModel, viewModel, uiState, sheetState)
    }
}
