/*
 * Lays out the customer chat screen from the current CustomerChatUiState: a top bar, then either a
 * question picker or the message list with upload, media and video-loading controls. Every field
 * is read from uiState.value during composition, so a state change recomposes the screen and can
 * swap between the two layouts.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.state.CustomerChatUiState
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

@Composable
fun CustomerChatContent(
    navController: NavHostController,
    chatViewModel: CustomerChatViewModel,
    savedStateViewModel: SavedStateViewModel,
    uiState: State<CustomerChatUiState>,
    sheetState: ModalBottomSheetState,
) {
    // imePadding keeps the bottom controls above the soft keyboard.
    Column(
        modifier = Modifier.fillMaxSize().imePadding(),
        verticalArrangement = Arrangement.Top,
    ) {
        TopBar(navController, chatViewModel, savedStateViewModel, uiState.value.model)
        Spacer(modifier = Modifier.padding(8.dp))
        // 没有会话记录且消息为空时显示 QuestionView
        if (uiState.value.model.chatRecentListId == 0 &&
            uiState.value.chatList.isEmpty()
        ) {
            // weight(1f) gives the picker all the height left after the top bar and spacer.
            QuestionView(Modifier.fillMaxWidth().weight(1f).padding(bottom = 8.dp), chatViewModel)
        } else {
            // The message list takes the leftover height, which keeps the media bar and the
            // optional bars at the bottom.
            ChatContent(navController, chatViewModel, sheetState, Modifier.fillMaxWidth().weight(1f),
                savedStateViewModel)
            Spacer(modifier = Modifier.padding(8.dp))

            if (uiState.value.showMediaBar) {
                UploadProgressBar(chatViewModel)
            }
            // The media bar shows in every conversation view. Only the upload progress and video
            // loading views depend on flags.
            MediaBar(chatViewModel, uiState.value.model)
            if (uiState.value.showVideoLoading) {
                VideoLoadingView(chatViewModel)
            }
        }
    }
}
