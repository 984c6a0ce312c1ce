package app.chat

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.event.SendMessageEvent2
import app.events.types.UiEvent
import app.rules.AppPrefs
import app.rules.clickableSingle
import app.state.ChatUiState
import app.state.copy
import app.support.DateUtils
import app.ui.item.ChatOrderItem
import app.viewmodel.tasks.ChatLoader
import app.viewmodel.tasks.ChatRequestJob
import app.viewmodel.tasks.chatBlockadeTask
import app.viewmodel.tasks.chatSyncContinuation
import coil.compose.AsyncImage
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.ChatBaseModel
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.model.ChatOrderModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.OrderSavedModel
import com.py.hquc.hiwallet.model.OrderStatusSavedModel
import com.py.hquc.hiwallet.viewmodel.ChatIntent
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography
import util.toImageUrl

/** The chat's other member (the id the chat screen passes with its intents). */
val ChatBaseModel.id: Int get() = toMemberId

/** Carries out what the chat screen asks, through the chat's tasks. */
fun ChatViewModel.processIntent(intent: ChatIntent) {
    val value = state.value
    when (intent) {
        is ChatIntent.ShowEmojiPage -> updateState(value.copy(showEmojiPage = intent.show))
        is ChatIntent.ShowEditBar -> updateState(value.copy(showEmojiPage = false))
        is ChatIntent.UploadBitmap -> {
            val uri = DateUtils.saveBitmap(intent.context, intent.bitmap, "chat_${System.currentTimeMillis()}.png")
            if (uri != null) uploadImage(intent.context, uri)
        }
        is ChatIntent.UploadImages -> intent.uris.forEach { uploadImage(intent.context, it) }
        is ChatIntent.ShowPermissionDialog -> updateState(value.copy(showPermissionSetting = intent.show))
        is ChatIntent.SendMsg -> sendMessage(intent.message)
        is ChatIntent.CleanChatData -> updateState(value.copy(chatList = emptyList<Any>(), chatHistoryId = null, isLastPage = false))
        is ChatIntent.FetchOrderList -> ChatStarter(this).start()
        is ChatIntent.NotifyClean -> app.viewmodel.tasks.ChatMarkReadJob2(this).run()
        is ChatIntent.FetchChatMsg -> {
            if (intent.isNextPage) {
                val last = value.chatList.lastOrNull() as ChatModel? ?: return
                updateState(value.copy(chatHistoryId = last.id))
            }
            viewModelScope.launch { ChatLoader(this@processIntent) }
        }
        ChatIntent.CancelUpload -> updateState(value.copy(isUploadLoading = false))
        is ChatIntent.ErrorState -> updateState(value.copy(error = ErrorModel(isShow = intent.show)))
        is ChatIntent.ShowBlock -> updateState(value.copy(showBlock = intent.show))
        is ChatIntent.ShowUnBlock -> updateState(value.copy(showUnblock = intent.show))
        is ChatIntent.SyncBlockStatus -> viewModelScope.launch {
            if (intent.block) ChatRequestJob(this@processIntent)() else chatBlockadeTask(this@processIntent)
        }
        is ChatIntent.ShowContact -> updateState(value.copy(showContact = intent.show))
        is ChatIntent.SyncContact -> viewModelScope.launch {
            val response = chatSyncContinuation(this@processIntent)
            if (response.code == 200) {
                updateState(state.value.copy(chatBaseModel = state.value.chatBaseModel.copy(isContact = true)))
            } else {
                updateState(state.value.copy(error = ErrorModel(true, response.code)))
            }
        }
        is ChatIntent.ShowBuyOrder -> updateState(value.copy(expendBuyOrder = intent.show))
        is ChatIntent.ShowSellOrder -> updateState(value.copy(expendSellOrder = intent.show))
    }
}

/** The chat view model's one-off effects. */
val ChatViewModel.chatRecentFlow: Flow<UiEvent> get() = effectFlow

/** The chat's state, to keep the chat saved under "chat" up to date. */
val ChatViewModel.chatStateFlow: Flow<ChatUiState> get() = state

/** A picked image to send goes to send_image first (preview and send). */
fun SavedStateViewModel.subscribeRecent(navController: NavController, event: UiEvent) {
    if (event is SendMessageEvent2) {
        saveValue("send_image", Gson().toJson(event.payload))
        navController.navigate("send_image")
    }
}

/** The chat shown is kept under "chat" (blockade and contact changes included). */
fun SavedStateViewModel.refreshUserChats(model: ChatBaseModel) {
    saveValue("chat", Gson().toJson(model))
}

/** The input field of the chat: a plain EditText that can take emoji and pasted text. */
class ChatInputEditText(context: Context, val viewModel: ChatViewModel) : EditText(context)

/** The emoji panel under the input: a tap puts the emoji at the cursor of [editText]. */
class EmotionPannelScreen(
    context: Context,
    state: String,
    isEmpty: Boolean,
    onEmotionClick: () -> Unit,
    onStateChange: (String) -> Unit,
    editText: EditText,
) : GridLayout(context) {
    init {
        columnCount = 8
        EMOJI.forEach { code ->
            val emoji = String(Character.toChars(code))
            addView(TextView(context).apply {
                text = emoji
                textSize = 24f
                gravity = Gravity.CENTER
                setPadding(12, 12, 12, 12)
                setOnClickListener {
                    onEmotionClick()
                    val start = editText.selectionStart.coerceAtLeast(0)
                    editText.text.insert(start, emoji)
                    onStateChange(editText.text.toString())
                }
            })
        }
    }

    companion object {
        val EMOJI = (0x1F600..0x1F637).toList()
    }
}

/** One message of the chat: text, or the picture / video cover (a video opens in a player). */
@Composable
fun Any?.ChatRowContent(
    viewModel: ChatViewModel,
    videoPlayer: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    val model = this as ChatModel
    val myId = remember { AppPrefs.get("user_id", 0) }
    val mine = model.senderId == myId
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start,
    ) {
        val bubble = Modifier.widthIn(max = 260.dp).clip(RoundedCornerShape(8.dp))
            .background(if (mine) AppColors.primary else Color.White)
        when (model.chatType) {
            2 -> AsyncImage(
                model = model.message.toImageUrl(),
                contentDescription = "chat_image",
                contentScale = ContentScale.Crop,
                modifier = bubble.size(160.dp),
            )
            3 -> AsyncImage(
                model = model.videoImage.toImageUrl(),
                contentDescription = "chat_video",
                contentScale = ContentScale.Crop,
                modifier = bubble.size(160.dp).clickableSingle {
                    videoPlayer.launch(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(model.message.toImageUrl()), "video/*"))
                },
            )
            else -> Text(
                text = model.message,
                color = if (mine) Color.White else AppColors.textPrimary,
                style = AppTypography.body1,
                modifier = bubble.padding(10.dp),
            )
        }
    }
}

/** An order of this chat: finished ones (status 1, 2) open order_status, the others open order. */
fun openChatOrder(order: ChatOrderModel, savedStateViewModel: SavedStateViewModel, navController: NavController) {
    if (order.status == 1 || order.status == 2) {
        savedStateViewModel.saveValue("order_status", Gson().toJson(OrderStatusSavedModel(order.subOrderId, 1, 0)))
        navController.navigate("order_status")
    } else {
        savedStateViewModel.saveValue("order", Gson().toJson(OrderSavedModel(order.subOrderId, 0)))
        navController.navigate("order")
    }
}

@Composable
fun BuyOrderRow(item: Any?, uiState: State<ChatUiState>, savedStateViewModel: SavedStateViewModel, navController: NavController) {
    ChatOrderItem(item as ChatOrderModel) { openChatOrder(it, savedStateViewModel, navController) }
}

@Composable
fun SellOrderRow(item: Any?, uiState: State<ChatUiState>, savedStateViewModel: SavedStateViewModel, navController: NavController) {
    ChatOrderItem(item as ChatOrderModel) { openChatOrder(it, savedStateViewModel, navController) }
}
