/*
 * Pushes incoming events into the customer chat view model's state, with behaviour chosen by kind.
 * Kind 0 handles server notifications from the web socket, and any other kind handles UI events
 * from the session flow. Every branch first compares the event's recent-list ID with
 * chatRecentListId in the current state, so events for other conversations are dropped. Chat list
 * changes copy the current list, change the copy and publish it through uiState. Index 0 of the
 * list holds the newest message.
 */
package app.chat.ui

import app.state.copy
import androidx.lifecycle.viewModelScope
import app.events.AppEvent
import app.events.types.ChatMessageEvent
import app.events.NotifyEvent
import app.events.types.UiEvent
import app.events.types.VideoStatusEvent
import app.rules.NotifyDataReader
import app.viewmodel.tasks.ChatMarkReadJob
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.model.CustomerCaseModel
import com.py.hquc.hiwallet.model.CustomerReadAllModel
import com.py.hquc.hiwallet.socket.request.ReadCustomerChatData
import com.py.hquc.hiwallet.socket.request.ReadCustomerChatRequest
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.proto.AppContainer

class CustomerChatEventCollector(
    private val viewModel: CustomerChatViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 assumes every emitted value is an AppEvent, so any other value makes this
                // cast throw ClassCastException. App events that are not NotifyEvent are ignored.
                val appEvent = value as AppEvent
                if (appEvent is NotifyEvent) {
                    val type = appEvent.type
                    val data = appEvent.data

                    if (type == "SRV_CUSTOMER_CASE_CHANGE") {
                        // The cast assumes NotifyDataReader returns a CustomerCaseModel for this
                        // type. Only the customer's icon, ID, nickname and status are copied into
                        // the screen model.
                        val model = NotifyDataReader.read(type, data) as CustomerCaseModel
                        if (model.recentListId == viewModel.state.value.model.chatRecentListId) {
                            viewModel.updateState(
                                viewModel.state.value.copy(
                                    model = viewModel.state.value.model.copy(
                                        customerIcon = model.customerIcon,
                                        customerId = model.customerId,
                                        customerNickname = model.customerNickname,
                                        status = model.status
                                    )
                                )
                            )
                        }
                    } else if (type == "SRV_CUSTOMER_SEND_MESSAGE") {
                        val model = NotifyDataReader.read(type, data) as ChatModel
                        if (model.recentListId == viewModel.state.value.model.chatRecentListId) {

                            // The incoming message is acknowledged to the server by its ID as soon
                            // as it arrives for the open conversation, before it is shown.
                            val readModel = ReadCustomerChatRequest(
                                "CLI_CUSTOMER_MESSAGE_READ",
                                ReadCustomerChatData(model.id)
                            )
                            val json = Gson().toJson(readModel)
                            AppContainer.webSocketClient().sendMessage(json)

                            val chatList: MutableList<ChatModel> =
                                (viewModel.state.value.chatList as List<ChatModel>).toMutableList()
                            // The message is prepended so it becomes the newest entry, and it is
                            // stored with sendStatus 3 instead of the value it arrived with.
                            chatList.add(
                                0,
                                model.copy(
                                    sendStatus = 3
                                )
                            )
                            viewModel.uiState.update { state ->
                                state.copy(chatList = chatList)
                            }
                        }
                    } else if (type == "SRV_CUSTOMER_MESSAGE_READ") {
                        val model = NotifyDataReader.read(type, data) as ChatModel
                        if (model.recentListId == viewModel.state.value.model.chatRecentListId) {
                            val chatList = (viewModel.state.value.chatList as List<ChatModel>).toMutableList()

                            // indexOfFirst returns -1 when the ID is not in the loaded list, and
                            // the indices check then skips the update, so read receipts for
                            // messages not yet loaded are dropped.
                            val itemIndex = chatList.indexOfFirst { it.id == model.id }

                            if (itemIndex in chatList.indices) {
                                chatList[itemIndex] = chatList[itemIndex].copy(
                                    isRead = true
                                )
                                viewModel.uiState.update { state ->
                                    state.copy(chatList = chatList)
                                }
                            }
                        }
                    } else if (type == "SRV_CUSTOMER_MESSAGE_READ_ALL") {
                        val model = NotifyDataReader.read(type, data) as CustomerReadAllModel
                        if (model.recentListId == viewModel.state.value.model.chatRecentListId) {
                            // Marking everything read is handed to ChatMarkReadJob on the Default
                            // dispatcher in the view model's scope, so this collector does not
                            // wait for it.
                            viewModel.viewModelScope.launch (Dispatchers.Default){
                                ChatMarkReadJob(viewModel)()
                            }
                        }
                    }
                }
            }

            else -> {
                // Any kind other than 0 expects UiEvent values, and only ChatMessageEvent and
                // VideoStatusEvent change state.
                val event = value as UiEvent
                if (event is ChatMessageEvent) {
                    val model = event.model
                    if (viewModel.state.value.model.chatRecentListId == model.recentListId) {
                        val chatList: MutableList<ChatModel> = (viewModel.state.value.chatList as List<ChatModel>).toMutableList()
                        // A message from the session flow is prepended unchanged and keeps its own
                        // sendStatus.
                        chatList.add(0, model)
                        viewModel.uiState.update { state ->
                            state.copy(chatList = chatList)
                        }
                    }
                } else if (event is VideoStatusEvent) {
                    val recentListId = event.recentListId
                    val videoProgress = event.progress
                    val status = event.status
                    if (recentListId == viewModel.state.value.model.chatRecentListId) {
                        viewModel.uiState.update {
                            it.copy(videoStatus = status)
                        }
                        // Statuses 1, 2 and 3 show the loading indicator, and every other status
                        // hides it. For example, status 2 with progress 40 ends with videoStatus
                        // 2, showVideoLoading true and videoProgress 40.
                        if (status == 1 || status == 2 || status == 3) {
                            viewModel.uiState.update {
                                it.copy(showVideoLoading = true)
                            }
                        } else {
                            viewModel.uiState.update {
                                it.copy(showVideoLoading = false)
                            }
                        }
                        // Status, loading flag and progress are published as three separate
                        // updates.
                        viewModel.uiState.update {
                            it.copy(videoProgress = videoProgress)
                        }
                    }
                }
            }
        }
    }
}
