/*
 * Routes UI events from a flow to navigation, toasts and state updates, with the handling fixed by
 * whichever constructor built the collector. Each event enters through emit and is dispatched in
 * handleEvent by mode, then by event type. Events a mode does not recognise are dropped silently.
 * Most navigating branches first store a payload in the saved-state view model under a key equal
 * to the route they then open. The Any-typed primary and secondary fields are cast back inside
 * each branch, which works only because each constructor pairs its mode with matching objects.
 */
package app.events

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.actions.NavigationHelper
import app.events.types.BuyFastPayUrlEvent
import app.events.types.CancelSubOrderEvent
import app.events.types.CardTypeChangedEvent
import app.events.types.ChatDisabledEvent
import app.events.types.CopyEvent
import app.events.types.LoadParams
import app.events.types.NotificationEvent
import app.events.types.OrderConfirmEvent
import app.events.types.OrderRefreshEvent
import app.events.types.SessionExpiredEvent
import app.events.types.ToastEvent2
import app.events.types.UiEvent
import app.rules.AppPrefs
import app.rules.NotifyDataReader
import app.socket.WebSocketClient
import app.state.OrderUiState
import app.state.ProfileUiState
import app.state.copy
import app.support.ErrorMessages
import app.viewmodel.tasks.checkNetwork
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.ChatBaseModel
import com.py.hquc.hiwallet.model.IssueModel
import com.py.hquc.hiwallet.model.NotifyData
import com.py.hquc.hiwallet.model.NotifyOrderModel
import com.py.hquc.hiwallet.model.NotifySubOrderModel
import com.py.hquc.hiwallet.model.OrderSavedModel
import com.py.hquc.hiwallet.model.OrderStatusSavedModel
import com.py.hquc.hiwallet.viewmodel.ProfileViewModel
import com.py.hquc.hiwallet.viewmodel.RootViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.WebSocket
import ui.screen.order.NavRouteLambda
import ui.screen.order.NavigationActions

/**
 * Collects UI events for one of three screens, chosen by the constructor:
 * 0 = root (session, notifications, params), 1 = profile, 2 = order detail.
 */
class EventCollector : FlowCollector<UiEvent> {

    /**
     * Set once by the constructor to 0, 1 or 2 only, and any value other than 0 or 1 takes the
     * order-detail branch.
     */
    private val mode: Int
    private val context: Context
    private val navController: NavController

    // Saved-state view model in modes 0 and 2, the profile UI state in mode 1
    private val primary: Any

    // Root view model in mode 0, profile view model in mode 1, the order UI state in mode 2
    private val secondary: Any

    /**
     * In profile mode the state is stored untyped and later read as State<ProfileUiState>, so it
     * must hold that type.
     */
    constructor(
        context: Context,
        profileState: State<*>,
        navController: NavController,
        profileViewModel: ProfileViewModel,
    ) {
        this.mode = 1
        this.context = context
        this.primary = profileState
        this.navController = navController
        this.secondary = profileViewModel
    }

    /**
     * Root mode, as built by CollectEventsAction for the session event stream.
     */
    constructor(
        navController: NavController,
        context: Context,
        savedStateViewModel: SavedStateViewModel,
        rootViewModel: RootViewModel,
    ) {
        this.mode = 0
        this.navController = navController
        this.context = context
        this.primary = savedStateViewModel
        this.secondary = rootViewModel
    }

    /**
     * In order-detail mode the state goes into secondary and is later read as State<OrderUiState>.
     */
    constructor(
        context: Context,
        orderState: State<*>,
        savedStateViewModel: SavedStateViewModel,
        navController: NavController,
    ) {
        this.mode = 2
        this.context = context
        this.secondary = orderState
        this.primary = savedStateViewModel
        this.navController = navController
    }

    /**
     * Handles each event inline, so the upstream flow waits until handleEvent returns before
     * delivering the next one.
     */
    override suspend fun emit(value: UiEvent) {
        handleEvent(value)
    }

    /**
     * The unchecked casts from State<*> compile because of erasure, so a wrong element type would
     * only fail when its value is read.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun handleEvent(event: UiEvent) {

        when (mode) {
            0 -> {


                // The non-blank token check makes logout run once, because the first pass blanks
                // the token and later expiry events do nothing.
                if (event == SessionExpiredEvent) {
                    // A missing token reads as the empty default, which counts as blank and skips
                    // the logout.
                    val token = AppPrefs.preferences().getString("token", "") as String
                    if (token.isNotBlank()) {
                        // Clears the stored credentials and user id before tearing down the socket
                        // and navigating, so the login screen starts with no session data.
                        AppPrefs.put(AppPrefs.preferences(), "token", "")
                        AppPrefs.put(AppPrefs.preferences(), "login_info", "")
                        AppPrefs.put(AppPrefs.preferences(), "user_id", 0)
                        AppPrefs.clearSession()
                        val client = WebSocketClient.instance
                        val socket: WebSocket? = client.socket
                        // Without an open socket the client's coroutine scope is cancelled
                        // instead, and 1000 is the WebSocket normal-closure code.
                        if (socket == null) {
                            client.scope?.cancel()
                        } else {
                            socket.close(1000, "normal close")
                        }
                        NavigationHelper.navigate(navController, 0, "login")
                        // The message text comes from ErrorMessages for the given code rather than
                        // from a fixed string resource.
                        Toast.makeText(
                            context,
                            ErrorMessages.resolveMessage(context, 10007),
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                } else if (event is NotificationEvent) {
                    // This cast succeeds because the root constructor stores the
                    // SavedStateViewModel in primary.
                    val savedStateViewModel = primary as SavedStateViewModel
                    val type = event.type
                    val id = event.id

                    // Each recognised branch assigns route and actionLambda and falls through to
                    // the single navigate call at the end, while branches that navigate themselves
                    // or lack data return early.
                    val actionLambda: ActionLambda
                    val route: String
                    // For these types the stored message JSON is forwarded unchanged as the
                    // record_detail payload.
                    if (type == "TRANSFER_OUT_CURRENCY_DEDUCTION" || type == "TRANSFER_IN_CURRENCY_INTO_ACCOUNT" || type == "BUY_TRADE_CURRENCY_ARRIVES" || type == "PLATFORM_RECHARGE" || type == "PLATFORM_WITHDRAWAL" || type == "SYSTEM_DEDUCTION_CURRENCY" || type == "SYSTEM_ARRIVAL_CURRENCY" || type == "FAST_ORDER_SELL") {
                        val notifyData = NotifyDataReader.read(type, id) as NotifyData
                        // A blank message means there is nothing to show, so the event ends
                        // without saving or navigating.
                        if (notifyData.msgJson.isBlank()) return
                        val payload = savedStateViewModel
                        route = "record_detail"
                        actionLambda = ActionLambda.recordDetail
                        // The payload is stored before the shared navigate call runs, so it is
                        // already set when navigation starts.
                        payload.saveValue(route, notifyData.msgJson)
                    } else if (type == "PENDING_ORDER_BUY_USER_ORDER" || type == "SELL_TRADE_REMITTANCE_COMPLETED" || type == "CANCEL_TRADE_OTHERSIDE") {
                        val notifyData = NotifyDataReader.read(type, id) as NotifyData
                        if (notifyData.msgJson.isBlank()) return
                        val fromJson =
                            Gson().fromJson(notifyData.msgJson, NotifySubOrderModel::class.java)
                        val orderModel = OrderSavedModel(fromJson.subOrderId, 0)
                        savedStateViewModel.saveValue(
                            "order",
                            Gson().toJson(orderModel),
                        )
                        route = "order"
                        actionLambda = ActionLambda.order
                    } else {
                        // These types navigate here and always return, whether or not the message
                        // was blank, so they never reach the shared navigate call.
                        if (type == "CANCEL_TRADE_OTHERSIDE_AGREES" || type == "CANCEL_ORDER_SYSTEM") {
                            val notifyData = NotifyDataReader.read(type, id) as NotifyData
                            if (!notifyData.msgJson.isBlank()) {
                                val fromJson = Gson().fromJson(
                                    notifyData.msgJson,
                                    NotifySubOrderModel::class.java,
                                )
                                // The third field is 1 only for orderType 3, so orderType 3 saves
                                // (subOrderId, 0, 1) and orderType 1 saves (subOrderId, 0, 0).
                                val orderStatusModel = OrderStatusSavedModel(
                                    fromJson.subOrderId,
                                    0,
                                    if (fromJson.orderType == 3) 1 else 0,
                                )
                                savedStateViewModel.saveValue(
                                    "order_status",
                                    Gson().toJson(orderStatusModel),
                                )
                                navController.navigate(
                                    "order_status",
                                    ActionLambda.orderStatus,
                                )
                            }
                            return
                        }
                        // As with the record types, the raw message JSON becomes the
                        // merchant_order payload.
                        if (type == "BANK_ORDERS_ON_POINTS_CURRENCY_ARRIVES" || type == "BANK_ORDERS_ON_POINTS_FAIL") {
                            val notifyData = NotifyDataReader.read(type, id) as NotifyData
                            if (notifyData.msgJson.isBlank()) return
                            val payload = savedStateViewModel
                            route = "merchant_order"
                            actionLambda = ActionLambda.merchantOrder
                            payload.saveValue(route, notifyData.msgJson)
                        } else if (type == "CUSTOMER_SERVICE_CASE_START_ACCEPTING" || type == "CUSTOMER_SERVICE_CASE_FINISH") {
                            val notifyData = NotifyDataReader.read(type, id) as NotifyData
                            if (notifyData.msgJson.isBlank()) return
                            // Only chatRecentListId is copied from the parsed IssueModel into a
                            // fresh JSON object, so the customer_chat payload carries that single
                            // property.
                            val issueModel =
                                Gson().fromJson(notifyData.msgJson, IssueModel::class.java)
                            val jsonObject = JsonObject()
                            jsonObject.addProperty(
                                "chatRecentListId",
                                issueModel.chatRecentListId,
                            )
                            val jsonString = jsonObject.toString()
                            val payload = savedStateViewModel
                            route = "customer_chat"
                            actionLambda = ActionLambda.customerChat
                            payload.saveValue(route, jsonString)
                        } else if (type == "REAL_NAME_AUTH_PASS" || type == "REAL_NAME_AUTH_FAILED") {
                            // No notification data is read or saved here, and navigation to
                            // profile happens even without a message.
                            route = "profile"
                            actionLambda = ActionLambda.profile
                        } else if (type == "REMOVE_ORDER_SYSTEM") {
                            val notifyData = NotifyDataReader.read(type, id) as NotifyData
                            if (notifyData.msgJson.isBlank()) return
                            val notifyOrderModel = Gson().fromJson(
                                notifyData.msgJson,
                                NotifyOrderModel::class.java,
                            )
                            // The payload is rebuilt to contain just orderId, dropping every other
                            // field of the message.
                            val json = JsonObject()
                            val orderId = notifyOrderModel.orderId
                            json.addProperty("orderId", orderId)
                            val jsonString = json.toString()
                            val payload = savedStateViewModel
                            route = "pending_order_detail"
                            actionLambda = ActionLambda.pendingOrderDetail
                            payload.saveValue(route, jsonString)
                        } else {
                            // Unrecognised notification types are ignored.
                            return
                        }
                    }
                    navController.navigate(route, actionLambda)
                } else if (event == LoadParams) {
                    // The RootViewModel is read from secondary, which holds it only in this mode.
                    val rootViewModel = secondary as RootViewModel
                    rootViewModel.checkNetwork(context)
                }
            }

            1 -> {


                if (event is ToastEvent2) {
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                } else if (event is CardTypeChangedEvent && event.type == "bankcard") {
                    val value = primary as State<ProfileUiState>
                    // Reads the state snapshot at event time: status 2 leads to payment_setting,
                    // and any other status copies the state with showLogout set to true and pushes
                    // it through the view model.
                    if (value.value.userInfo.authenticationStatus == 2) {
                        NavigationHelper.navigate(
                            navController,
                            18,
                            "payment_setting",
                        )
                    } else {
                        val profileViewModel = secondary as ProfileViewModel
                        profileViewModel.updateState(
                            value.value.copy(showLogout = true),
                        )
                    }
                }
            }

            else -> {


                // Branches below read the saved-state view model from primary, and those built
                // from the order read its current snapshot from secondary.
                if (event is CopyEvent) {
                    Toast.makeText(context, context.getString(
                        R.string.already_copy), Toast.LENGTH_SHORT).show()
                } else if (event == OrderConfirmEvent) {
                    val value = secondary as State<OrderUiState>
                    val orderStatusModel = OrderStatusSavedModel(
                        value.value.orderId,
                        1,
                        value.value.kind,
                    )
                    val savedStateViewModel = primary as SavedStateViewModel
                    savedStateViewModel.saveValue(
                        "order_status",
                        Gson().toJson(orderStatusModel),
                    )
                    // Navigation options come from NavRouteLambda entries cast to the
                    // NavOptionsBuilder receiver type that navigate expects.
                    navController.navigate(
                        "order_status",
                        NavRouteLambda.route24 as NavOptionsBuilder.() -> Unit,
                    )
                } else if (event is CancelSubOrderEvent) {
                    val value = secondary as State<OrderUiState>
                    val orderStatusModel = OrderStatusSavedModel(
                        value.value.orderId,
                        0,
                        value.value.kind,
                    )
                    val savedStateViewModel = primary as SavedStateViewModel
                    savedStateViewModel.saveValue(
                        "order_status",
                        Gson().toJson(orderStatusModel),
                    )
                    navController.navigate(
                        "order_status",
                        NavRouteLambda.route26 as NavOptionsBuilder.() -> Unit,
                    )
                } else if (event == OrderRefreshEvent) {
                    val value = secondary as State<OrderUiState>
                    val orderStatusModel = OrderStatusSavedModel(
                        value.value.orderId,
                        0,
                        value.value.kind,
                    )
                    val savedStateViewModel = primary as SavedStateViewModel
                    savedStateViewModel.saveValue(
                        "order_status",
                        Gson().toJson(orderStatusModel),
                    )
                    navController.navigate(
                        "order_status",
                        NavRouteLambda.route28 as NavOptionsBuilder.() -> Unit,
                    )
                } else if (event == ChatDisabledEvent) {
                    // The chat payload combines fields from the chat-recent model with the member
                    // id taken from the sub-order model.
                    val value = secondary as State<OrderUiState>
                    val chatBaseModel = ChatBaseModel(
                        value.value.chatRecentModel.chatRecentListId,
                        value.value.subOrderModel.memberId,
                        value.value.chatRecentModel.icon,
                        value.value.chatRecentModel.nickname,
                        value.value.chatRecentModel.isContact,
                        value.value.chatRecentModel.isBlockade,
                    )
                    val savedStateViewModel = primary as SavedStateViewModel
                    savedStateViewModel.saveValue(
                        "chat",
                        Gson().toJson(chatBaseModel),
                    )
                    navController.navigate("chat", NavRouteLambda.route5 as NavOptionsBuilder.() -> Unit)
                } else if (event is BuyFastPayUrlEvent) {
                    // The URL is saved unmodified under the same key as the web view route it
                    // opens.
                    val savedStateViewModel = primary as SavedStateViewModel
                    savedStateViewModel.saveValue(
                        "bottom_to_top_web_view",
                        event.url,
                    )
                    navController.navigate("bottom_to_top_web_view", NavigationActions.navAction0 as NavOptionsBuilder.() -> Unit)
                }
            }
        }
    }
}
