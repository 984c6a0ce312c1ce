/*
 * Routes values collected from a flow to one of several handlers, chosen once by the constructor's
 * kind and applied to the same target on every emission. Kind 0 stores the value in a compose
 * holder, kinds 1 to 7 give socket notifications to a private dispatch extension on the matching
 * view model, and any other kind scrolls a pager. Each dispatch ignores anything that is not a
 * NotifyEvent, picks a branch by the event's type string and parses its payload with
 * NotifyDataReader. A dispatch then patches the view model's state by id or starts a task in its
 * viewModelScope.
 */
package app.socket.dispatch

import app.state.copy
import androidx.compose.foundation.pager.PagerState
import androidx.lifecycle.viewModelScope
import app.rules.NotifyDataReader
import app.socket.WebSocketClient
import app.viewmodel.tasks.ChatMarkReadJob
import app.viewmodel.tasks.ChatMarkReadJob2
import app.viewmodel.tasks.EmitOrderRefresh
import app.viewmodel.tasks.myPendingPollTask
import app.viewmodel.tasks.OrderEmitJob
import app.viewmodel.tasks.orderEmitTask
import app.viewmodel.tasks.orderRefreshJob
import app.viewmodel.tasks.OrderStatusEmitTask
import app.viewmodel.tasks.PendingOrderStatusLoader
import app.compose.ComposableGroupC
import app.compose.ComposeValue
import app.compose.ScrollPageEvent
import app.events.NotifyEvent
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.model.IssueModel
import com.py.hquc.hiwallet.model.CustomerCaseModel
import com.py.hquc.hiwallet.model.OrderStatusModel
import com.py.hquc.hiwallet.model.ReadAllModel
import com.py.hquc.hiwallet.socket.request.ReadChatData
import com.py.hquc.hiwallet.socket.request.ReadChatRequest
import com.py.hquc.hiwallet.viewmodel.BottomToTopWebViewViewModel
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel
import com.py.hquc.hiwallet.viewmodel.FinanceViewModel
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import com.py.hquc.hiwallet.viewmodel.PendingOrderDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Forwards each collected value to the handler selected by [kind]:
 * 0 stores a compose value, 1..7 dispatch socket notifications to a view model,
 * any other kind scrolls a pager.
 */
class SocketEventCollector(
    private val target: Any,
    private val kind: Int,
) : FlowCollector<Any?> {
    
    /**
     * Target and value are cast with as, so a target that does not match kind throws
     * ClassCastException on the first emission. The pager branch only scrolls for ScrollPageEvent
     * values and drops every other value.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 casts the value to ComposeValue without checking its type first, unlike the
            // pager branch.
            0 -> (target as ComposableGroupC).current.set(value as ComposeValue)
            1 -> (target as ChatViewModel).dispatch(value)
            2 -> (target as FinanceViewModel).dispatch(value)
            3 -> (target as BottomToTopWebViewViewModel).dispatch(value)
            4 -> (target as MyPendingViewModel).dispatch(value)
            5 -> (target as OrderViewModel).dispatch(value)
            6 -> (target as PendingOrderDetailViewModel).dispatch(value)
            7 -> (target as CustomerServiceViewModel).dispatch(value)
            else -> if (value is ScrollPageEvent) (target as PagerState).scrollToPage(value.page)
        }
    }

    /**
     * Both branches launch into viewModelScope, so this returns before the poll or load task runs
     * and never waits for it. Other event types fall through the when and do nothing.
     */
    private suspend fun MyPendingViewModel.dispatch(it: Any?) {
        when {
            it !is NotifyEvent -> Unit
            it.type == "SRV_ORDER_CHANGE" -> viewModelScope.launch {
                myPendingPollTask(
                    it.type,
                    it.data,
                    this@dispatch
                )
            }
            it.type == "SRV_ORDER_CANCEL" -> viewModelScope.launch {
                PendingOrderStatusLoader.execute(
                    it.type,
                    it.data,
                    this@dispatch
                )
            }
        }
    }

    /**
     * Each order branch parses the payload as OrderStatusModel, drops it unless its id matches the
     * order on screen, and then copies the new status into state. Some status values also start a
     * follow-up task.
     */
    private fun OrderViewModel.dispatch(it: Any?) {
        when {
            it !is NotifyEvent -> Unit

            it.type == "SRV_ORDER_REMITTANCE" -> {
                val data = NotifyDataReader.parse(it.type, it.data) as OrderStatusModel

                // The return leaves the whole dispatch, so no state change is made for other
                // orders. For example, with subOrderId 42 on screen, an event for id 41 is
                // dropped.
                if (data.id != stateFlow.value.subOrderModel.subOrderId) return

                updateState {
                    copy(
                        subOrderModel = subOrderModel.copy(
                            status = data.status
                        )
                    )
                }
            }

            it.type == "SRV_ORDER_CANCEL" -> {
                val data = NotifyDataReader.parse(it.type, it.data) as OrderStatusModel

                if (data.id != stateFlow.value.subOrderModel.subOrderId) return

                updateState {
                    copy(
                        subOrderModel = subOrderModel.copy(
                            status = data.status
                        )
                    )
                }

                // The status is already stored when this check runs. Only status 2 adds a refresh
                // job; any other value stops after the state update.
                if (data.status != 2) return

                viewModelScope.launch {
                    orderRefreshJob(this@dispatch)
                }
            }

            it.type == "SRV_ORDER_IN_PROGRESS" -> {
                val data = NotifyDataReader.parse(it.type, it.data) as OrderStatusModel

                if (data.id != stateFlow.value.subOrderModel.subOrderId) return

                updateState {
                    copy(
                        subOrderModel = subOrderModel.copy(
                            status = data.status
                        )
                    )
                }
            }

            it.type == "SRV_ORDER_LOAN" -> {
                val data = NotifyDataReader.parse(it.type, it.data) as OrderStatusModel

                if (data.id != stateFlow.value.subOrderModel.subOrderId) return

                updateState {
                    copy(
                        subOrderModel = subOrderModel.copy(
                            status = data.status
                        )
                    )
                }

                // Only status 1 launches EmitOrderRefresh here. The launched block builds the task
                // with this view model and then invokes it.
                if (data.status != 1) return

                viewModelScope.launch {
                    EmitOrderRefresh(this@dispatch)()
                }
            }

            it.type == "SRV_ORDER_FAST_CHANGE" -> {
                val data = NotifyDataReader.parse(it.type, it.data) as OrderStatusModel

                // Fast-change events are matched against quickOrderModel.id, not the sub-order id
                // used by the other branches.
                if (data.id != stateFlow.value.quickOrderModel.id) return

                updateState {
                    copy(
                        quickOrderModel = quickOrderModel.copy(
                            status = data.status
                        )
                    )
                }

                // The two status checks are independent ifs. Status 1 starts OrderEmitJob, status
                // 2 starts orderEmitTask, and any other value only updates quickOrderModel.
                if (data.status == 1) {
                    viewModelScope.launch {
                        OrderEmitJob(this@dispatch)()
                    }
                }

                if (data.status == 2) {
                    viewModelScope.launch {
                        orderEmitTask()
                    }
                }
            }
        }
    }

    /**
     * Both branches look for the order in the buy list first, then in the sell list, and replace
     * only the first match with a copy carrying the new status. An id found in neither list leaves
     * uiState unchanged.
     */
    private suspend fun FinanceViewModel.dispatch(it: Any?) {
        when {
            it !is NotifyEvent -> Unit

            it.type == "SRV_ORDER_CANCEL" -> {

                val data = NotifyDataReader.parse(it.type, it.data) as OrderStatusModel

                // Each list is copied into a new list, so the replacement produces a new list
                // value for uiState instead of changing the list already held in state.
                val buyCopy = uiState.value.buyList.toMutableList()
                val sellCopy = uiState.value.sellList.toMutableList()

                var target = buyCopy.find { m ->
                    m.subOrderId == data.id
                }

                if (target != null) {

                    val idx = buyCopy.indexOf(target)

                    buyCopy[idx] = target.copy(
                        status = data.status
                    )

                    uiState.update {
                        it.copy(
                            buyList = buyCopy
                        )
                    }

                    // Returning here means a buy-list match never also updates a sell-list row
                    // with the same id.
                    return

                }

                target = sellCopy.find { m ->
                    m.subOrderId == data.id
                }

                if (target != null) {

                    val idx = sellCopy.indexOf(target)

                    sellCopy[idx] = target.copy(
                        status = data.status
                    )

                    uiState.update {
                        it.copy(
                            sellList = sellCopy
                        )
                    }

                }
            }

            it.type == "SRV_ORDER_FAST_CHANGE" -> {

                val data = NotifyDataReader.parse(it.type, it.data) as OrderStatusModel

                val buyCopy = uiState.value.buyList.toMutableList()
                val sellCopy = uiState.value.sellList.toMutableList()

                // Fast-change events only touch rows whose orderType is 3. A row with a matching
                // subOrderId but another orderType is skipped.
                var target = buyCopy.find { m ->
                    m.orderType == 3 && m.subOrderId == data.id
                }

                if (target != null) {

                    val idx = buyCopy.indexOf(target)

                    buyCopy[idx] = target.copy(
                        status = data.status
                    )

                    uiState.update {
                        it.copy(
                            buyList = buyCopy
                        )
                    }

                    return

                }

                target = sellCopy.find { m ->
                    m.orderType == 3 && m.subOrderId == data.id
                }

                if (target != null) {

                    val idx = sellCopy.indexOf(target)

                    sellCopy[idx] = target.copy(
                        status = data.status
                    )

                    uiState.update {
                        it.copy(
                            sellList = sellCopy
                        )
                    }

                }
            }
        }
    }

    /**
     * Three message events are handled, all keyed by the chat's recent-list id. A sent message is
     * acknowledged and prepended, a read event flips one message, and read-all hands off to a
     * background job.
     */
    private fun ChatViewModel.dispatch(it: Any?) {
        if (it is NotifyEvent) {

            val type = it.type
            val raw = it.data

            val isSend = type == "SRV_SEND_MESSAGE"

            when {

                isSend -> {

                    // Messages for other conversations are parsed and then dropped, because
                    // nothing happens when recentListId differs from the open chat's id.
                    val data = NotifyDataReader.parse(type, raw) as ChatModel

                    if (data.recentListId == stateFlow.value.chatBaseModel.chatRecentListId) {

                        // Acknowledge the incoming message as read on the open chat
                        val request = ReadChatRequest(data = ReadChatData(data.id))
                        // The read request is serialised with a new Gson instance each time and
                        // sent as a JSON string over the shared WebSocketClient, before the
                        // message is shown.
                        val json = Gson().toJson(request)
                        WebSocketClient.instance.sendMessage(json)

                        val copy = stateFlow.value.chatList.toMutableList()
                        // The message is inserted at index 0, so chatList holds the newest message
                        // first.
                        copy.add(0, data)

                        uiState.update {
                            it.copy(chatList = copy)
                        }
                    }
                }

                type == "SRV_MESSAGE_READ" -> {

                    val data = NotifyDataReader.parse(type, raw) as ChatModel

                    // An id of 0 means no conversation is bound yet. The event's recentListId is
                    // adopted first, so the check that follows passes for that first event.
                    if (stateFlow.value.chatBaseModel.chatRecentListId == 0) {
                        updateState {
                            copy(
                                chatBaseModel = chatBaseModel.copy(
                                    chatRecentListId = data.recentListId
                                )
                            )
                        }
                    }

                    if (data.recentListId != stateFlow.value.chatBaseModel.chatRecentListId) return

                    // chatList is cast unchecked to List<ChatModel>. Elements of another type
                    // would only fail later, when their id is read in find.
                    val copy = (stateFlow.value.chatList as List<ChatModel>).toMutableList()

                    // A read receipt for a message not in the loaded list is ignored.
                    val t = copy.find { it.id == data.id } ?: return

                    val idx = copy.indexOf(t)
                    // The found message is replaced with a copy marked read and given sendStatus
                    // 1. Its position in the list stays the same.
                    copy[idx] = t.copy(isRead = true, sendStatus = 1)

                    uiState.update {
                        it.copy(
                            chatList = copy
                        )
                    }
                }

                type == "SRV_MESSAGE_READ_ALL" -> {

                    val data = NotifyDataReader.parse(type, raw) as ReadAllModel

                    if (data.recentListId != stateFlow.value.chatBaseModel.chatRecentListId) return

                    // The mark-read job runs on Dispatchers.Default inside viewModelScope, off the
                    // thread that delivered the event.
                    viewModelScope.launch(Dispatchers.Default) {
                        ChatMarkReadJob2(this@dispatch).run()
                    }
                }

            }
        }
    }

    private fun BottomToTopWebViewViewModel.dispatch(it: Any?) {
        when {
            it !is NotifyEvent -> Unit
            it.type == "SRV_ORDER_FAST_CHANGE" -> {
                val data = NotifyDataReader.parse(it.type, it.data) as OrderStatusModel
                // Fast-change events whose orderType is not 3 are ignored. Matching events pass
                // the parsed model itself to OrderStatusEmitTask.
                if (data.orderType != 3) return
                viewModelScope.launch {
                    OrderStatusEmitTask(this@dispatch, data)()
                }
            }
        }
    }

    private fun PendingOrderDetailViewModel.dispatch(it: Any?) {
        when {
            it !is NotifyEvent -> Unit
            it.type == "SRV_ORDER_CHANGE" -> {
                val data = NotifyDataReader.parse(it.type, it.data) as OrderStatusModel
                // The event id is compared with pendingOrderModel.orderId. On a match, only status
                // is copied into the model read from stateFlow.
                if (stateFlow.value.pendingOrderModel.orderId == data.id) {
                    uiState.update {
                        it.copy(
                            pendingOrderModel = stateFlow.value.pendingOrderModel.copy(
                                status = data.status
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Both branches edit the list of the selected tab and write it back to that same tab's field.
     * A conversation that is not in that tab's list is left unchanged.
     */
    private fun CustomerServiceViewModel.dispatch(it: Any?) {
        when {
            it !is NotifyEvent -> Unit
            it.type == "SRV_CUSTOMER_CASE_CHANGE" -> {
                val data = NotifyDataReader.parse(it.type, it.data) as CustomerCaseModel
                // Tab 0 maps to allIssues and tab 1 to processingIssues. Every other tabIndex
                // reads completedIssues.
                val currentList = when (stateFlow.value.tabIndex) {
                    0 -> stateFlow.value.allIssues.toMutableList()
                    1 -> stateFlow.value.processingIssues.toMutableList()
                    else -> stateFlow.value.completedIssues.toMutableList()
                } as MutableList<IssueModel>
                // Issues are matched by chatRecentListId against the event's recentListId, so only
                // the first issue for that conversation is updated.
                val target = currentList.find { it.chatRecentListId == data.recentListId } ?: return
                val idx = currentList.indexOf(target)
                // The status and customer fields of the case event replace the old ones. The
                // message fields and unreadCount are kept.
                currentList[idx] = target.copy(
                    customerId = data.customerId,
                    customerNickname = data.customerNickname,
                    customerIcon = data.customerIcon,
                    status = data.status
                )
                // The write-back switches on tabIndex again, so it chooses among the same three
                // lists as the read above.
                when(stateFlow.value.tabIndex) {
                    0 -> {
                        uiState.update {
                            it.copy(
                                allIssues = currentList
                            )
                        }
                    }

                    1 -> {
                        uiState.update {
                            it.copy(
                                processingIssues = currentList
                            )
                        }
                    }

                    2 -> {
                        uiState.update {
                            it.copy(
                                completedIssues = currentList
                            )
                        }
                    }
                }
            }

            it.type == "SRV_CUSTOMER_SEND_MESSAGE" -> {
                val data = NotifyDataReader.parse(it.type, it.data) as ChatModel
                val currentList = when (stateFlow.value.tabIndex) {
                    0 -> stateFlow.value.allIssues.toMutableList()
                    1 -> stateFlow.value.processingIssues.toMutableList()
                    else -> stateFlow.value.completedIssues.toMutableList()
                } as MutableList<IssueModel>
                val target = currentList.find { it.chatRecentListId == data.recentListId } ?: return
                val idx = currentList.indexOf(target)
                // Each new message raises unreadCount by one and stores its time, text and chat
                // type. For example, an issue at index 3 with unreadCount 2 becomes 3.
                currentList[idx] = target.copy(
                    lastSendTime = data.sendTime,
                    message = data.message,
                    chatType = data.chatType,
                    unreadCount = target.unreadCount + 1
                )
                // Move the conversation with the new message to the top
                if (idx != 0) {
                    // The updated issue is removed and reinserted at index 0, so the items above
                    // it shift down by one. For example, an issue at index 3 moves to 0 and the
                    // old items 0 to 2 become 1 to 3.
                    val copy = currentList.removeAt(idx)
                    currentList.add(0, copy)
                }
                // As in the case-change branch, the reordered list goes back to the field of the
                // tab it was read from.
                when(stateFlow.value.tabIndex) {
                    0 -> {
                        uiState.update {
                            it.copy(
                                allIssues = currentList
                            )
                        }
                    }

                    1 -> {
                        uiState.update {
                            it.copy(
                                processingIssues = currentList
                            )
                        }
                    }

                    2 -> {
                        uiState.update {
                            it.copy(
                                completedIssues = currentList
                            )
                        }
                    }
                }
            }
        }
    }
}
