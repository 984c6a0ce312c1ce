/*
 * Turns a tapped item into a screen change, with the kind given at construction deciding which
 * model type invoke expects and which route it opens. Each path first writes the item, or a small
 * JSON object holding just its id, into SavedStateViewModel under a key equal to the route name.
 * Only after that write does it call navigate with that route and an argument object. The helpers
 * for common accounts, chat orders, pending orders, sub-orders and user notifications all follow
 * this save-then-navigate order.
 */
package app.chat

import androidx.navigation.NavHostController
import app.merchant.ui.NavigateAction
import app.finance.ui.NavOptionsLambda
import app.ui.member.AddBankCardArgs
import app.ui.notification.IssueAction
import ui.screen.order.NavRouteLambda
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.BulletinModel
import com.py.hquc.hiwallet.model.CUsedAccountModel
import com.py.hquc.hiwallet.model.ChatOrderModel
import com.py.hquc.hiwallet.model.IssueModel
import com.py.hquc.hiwallet.model.MerchantCreditOrderModel
import com.py.hquc.hiwallet.model.NotifyOrderModel
import com.py.hquc.hiwallet.model.NotifySubOrderModel
import com.py.hquc.hiwallet.model.OrderSavedModel
import com.py.hquc.hiwallet.model.OrderStatusSavedModel
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.PendingOrderModel
import com.py.hquc.hiwallet.model.PendingSubOrderModel
import com.py.hquc.hiwallet.model.RecordModel
import com.py.hquc.hiwallet.model.UserNotifyModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

class NavigationHandler(
    savedStateViewModel: SavedStateViewModel,
    navController: NavHostController,
    kind: Int) : (Any?) -> Unit {
    /**
     * Fixes kind at 8, so invoke sends every item to openUserNotify and expects a UserNotifyModel.
     */
    constructor(
        navController: NavHostController,
        savedStateViewModel: SavedStateViewModel)
            : this (savedStateViewModel, navController, 8) {
    }
    /**
     * Never changes after construction; besides choosing the invoke branch it selects variants,
     * such as 3 against 4 in saveCommonUsedAccount and 0 against the rest in openChatOrder.
     */
    private val kind = kind;
    private val navController = navController
    private val savedStateViewModel = savedStateViewModel;

    // region 常用账户
    fun saveCommonUsedAccount(cUsedAccountModel: CUsedAccountModel) {
        val infoJson = Gson().toJson(cUsedAccountModel);
        this.savedStateViewModel.saveValue(
            "common_used_edit",
            infoJson
        )
        // Kind 3 gets COMMON_USED_EDIT; every other kind, including 4 from invoke or a direct
        // call, gets COMMON_USED_EDIT_SECONDARY.
        if (kind == 3) {
            navController.navigate(
                "common_used_edit",
                AddBankCardArgs.COMMON_USED_EDIT)
        } else {
            navController.navigate(
                "common_used_edit",
                AddBankCardArgs.COMMON_USED_EDIT_SECONDARY);
        }
    }
    // endregion common used account.

    // region chatOrder
    fun openChatOrder(order: ChatOrderModel) {
        val route: String
        val navKind: Int
        // Status 1 or 2 opens the status screen, any other status the order screen. Example: kind
        // 1 with status 2 saves OrderStatusSavedModel(subOrderId, 1, 0) under order_status and
        // navigates with navKind 4, while kind 0 with status 3 saves OrderSavedModel(subOrderId,
        // 0) under order with navKind 3.
        if (order.status == 1 || order.status == 2) {
            val stateModel = OrderStatusSavedModel(order.subOrderId,1, 0);
            route = "order_status"
            navKind = if (kind == 0) 2 else 4
            savedStateViewModel.saveValue(route, Gson().toJson(stateModel));
        } else {
            val stateModel = OrderSavedModel(order.subOrderId, 0);
            route = "order"
            navKind = if (kind == 0) 3 else 5
            savedStateViewModel.saveValue(route, Gson().toJson(stateModel));
        }
        // Route and saved key always match because both branches set the same variable before this
        // call.
        navController.navigate(
            route,
            OrderNavAction(navController, navKind))
    }
    // endregion chatOrder

    // region PendingOrder
    fun openPendingOrder(order: PendingOrderModel) {
        var route: String
        val args: IssueAction
        // Only orderId is forwarded, inside a one-field JSON object, not the whole
        // PendingOrderModel.
        val orderDetail = JsonObject();
        orderDetail.addProperty("orderId", order.orderId);

        savedStateViewModel.saveValue("pending_order_detail", orderDetail.toString());
        route = "pending_order_detail"
        args = if (kind == 9) IssueAction.PENDING_ORDER_DETAIL else IssueAction.PENDING_ORDER_DETAIL;

        navController.navigate(
            route,
            args)
    }

    // region PendingSubOrder
    fun openPendingSubOrder(order: PendingSubOrderModel) {
        val route: String;
        val args: IssueAction;
        // Uses the same status split as openChatOrder, but passes an IssueAction constant instead
        // of an OrderNavAction.
        if (order.status == 1 || order.status == 2) {
            route = "order_status"
            args = if (kind == 10) IssueAction.ORDER_STATUS else IssueAction.ORDER_STATUS
            val stateModel = OrderStatusSavedModel(order.subOrderId,1, 0);
            savedStateViewModel.saveValue(route, Gson().toJson(stateModel));
        } else {
            val stateModel = OrderSavedModel(order.subOrderId, 0);
            savedStateViewModel.saveValue("order", Gson().toJson(stateModel));
            route = "order"
            args = if (kind == 10) IssueAction.ORDER else IssueAction.ORDER;
        }

        navController.navigate(
            route,
            args)
    }

    // region UserNotify
    private fun openUserNotify(userNotify: UserNotifyModel) {
        // The event string picks the destination, and each group handles msgJson differently.
        var route = "";
        var arg: IssueAction;
        when (userNotify.event) {
            "SYSTEM_DEDUCTION_CURRENCY",
            "SYSTEM_ARRIVAL_CURRENCY",
            "FAST_ORDER_SELL",
            "TRANSFER_OUT_CURRENCY_DEDUCTION",
            "TRANSFER_IN_CURRENCY_INTO_ACCOUNT",
            "BUY_TRADE_CURRENCY_ARRIVES",
            "PLATFORM_RECHARGE",
            "PLATFORM_WITHDRAWAL" -> {
                // Record events store msgJson unchanged, with no parsing.
                route = "record_detail"
                arg = IssueAction.RECORD_DETAIL;
                savedStateViewModel.saveValue("record_detail", userNotify.msgJson);
            }
            "CUSTOMER_SERVICE_CASE_START_ACCEPTING",
            "CUSTOMER_SERVICE_CASE_FINISH" -> {
                // msgJson is parsed as IssueModel, and only chatRecentListId is saved again.
                val chatData = Gson().fromJson(userNotify.msgJson, IssueModel::class.java);
                val json = JsonObject();
                json.addProperty("chatRecentListId", chatData.chatRecentListId);
                route = "customer_chat"
                arg = IssueAction.CUSTOMER_CHAT;
                savedStateViewModel.saveValue("customer_chat", json.toString());
            }
            "SELL_TRADE_REMITTANCE_COMPLETED",
            "CANCEL_TRADE_OTHERSIDE",
            "PENDING_ORDER_BUY_USER_ORDER" -> {
                // These events reuse the order screen with the same OrderSavedModel(subOrderId, 0)
                // shape as the non-status branch of openPendingSubOrder.
                val subOrder = Gson().fromJson(userNotify.msgJson, NotifySubOrderModel::class.java);
                val stateModel = OrderSavedModel(subOrder.subOrderId, 0);
                savedStateViewModel.saveValue("order", Gson().toJson(stateModel));
                route = "order"
                arg = IssueAction.ORDER;
            }
            "CANCEL_TRADE_OTHERSIDE_AGREES",
            "CANCEL_ORDER_SYSTEM" -> {
                val subOrder = Gson().fromJson(userNotify.msgJson, NotifySubOrderModel::class.java);
                // Saves the same OrderStatusSavedModel(subOrderId, 1, 0) shape that the status
                // branches elsewhere use.
                val stateModel = OrderStatusSavedModel(subOrder.subOrderId, 1, 0);
                savedStateViewModel.saveValue("order_status", Gson().toJson(stateModel));
                route = "order_status"
                arg = IssueAction.ORDER_STATUS;
            }
            "REMOVE_ORDER_SYSTEM" -> {
                // Keeps only orderId, which is the same one-field object that openPendingOrder
                // writes.
                val pendingOrder = Gson().fromJson(userNotify.msgJson, NotifyOrderModel::class.java);
                val json = JsonObject();
                json.addProperty("orderId", pendingOrder.orderId);
                route = "pending_order_detail"
                arg = IssueAction.PENDING_ORDER_DETAIL;
                savedStateViewModel.saveValue("pending_order_detail", json.toString());
            }
            "BANK_ORDERS_ON_POINTS_CURRENCY_ARRIVES",
            "BANK_ORDERS_ON_POINTS_FAIL" -> {
                route = "merchant_order"
                arg = IssueAction.MERCHANT_ORDER;
                savedStateViewModel.saveValue("merchant_order", userNotify.msgJson);
            }
            "REAL_NAME_AUTH_FAILED",
            "REAL_NAME_AUTH_PASS" -> {
                // Profile navigation writes nothing to the saved state.
                route = "profile"
                arg = IssueAction.PROFILE;
            }
            else -> {
                // Unlisted events return before navigate, so nothing is saved and no screen opens.
                return;
            }
        }
        navController.navigate(route, arg);
    }
    /**
     * shot is cast to the model type that kind expects; a mismatched object throws
     * ClassCastException before anything is saved or navigated.
     */
    override operator fun invoke(shot: Any?) {
        when (kind) {
            0, 1 -> openChatOrder(shot as ChatOrderModel)
            2 -> {
                val model = shot as RecordModel
                val json = Gson().toJson(model);
                savedStateViewModel.saveValue("record_detail", json);
                navController.navigate(
                    "record_detail",
                    IssueAction.RECORD_DETAIL);
            }
            // Kinds 3 and 4 share saveCommonUsedAccount, which tells them apart only by the edit
            // argument.
            3, 4 -> saveCommonUsedAccount(shot as CUsedAccountModel)
            5 -> {
                val model = shot as PaymentSettingModel
                var route: String?
                var arg: AddBankCardArgs
                // payType picks the screen: 1 is bank cards, 2 or 3 is the third-party setting and
                // 4 is offline deposit, while any other value returns without navigating. Only the
                // 2 or 3 branch saves the model.
                when (model.payType) {
                    1 -> {
                        route = "bank_card_manager";
                        arg = AddBankCardArgs.BANK_CARD_MANAGER;
                    }
                    2,3 -> {
                        route = "third_payment_setting";
                        arg = AddBankCardArgs.THIRD_PAYMENT_SETTING;
                        val data = Gson().toJson(model);
                        savedStateViewModel.saveValue("third_payment_setting", data);
                    }
                    4 -> {
                        route = "offline_deposit";
                        arg = AddBankCardArgs.OFFLINE_DEPOSIT;
                    }
                    else -> return
                }
                navController.navigate(route, arg)
            }
            6 -> {
                val merchantOrder = shot as MerchantCreditOrderModel;
                val json = Gson().toJson(merchantOrder);
                savedStateViewModel.saveValue("merchant_order", json);
                navController.navigate("merchant_order", IssueAction.MERCHANT_ORDER);
            }
            7 -> {
                val content = shot as BulletinModel;
                val json = JsonObject();
                // Only the bulletin id is forwarded, under the key bulletinId.
                json.addProperty("bulletinId", content.id);
                savedStateViewModel.saveValue("announcement_detail", json.toString())
                navController.navigate("announcement_detail", IssueAction.ANNOUNCEMENT_DETAIL);
            }
            8 -> openUserNotify(shot as UserNotifyModel);
            // Kinds 9 and 11 both open the pending order detail.
            9, 11 -> openPendingOrder(shot as PendingOrderModel);
            // Kinds 10 and 12, and any kind not listed above, treat shot as a
            // PendingSubOrderModel.
            10, 12 -> openPendingSubOrder(shot as PendingSubOrderModel);
            else -> openPendingSubOrder(shot as PendingSubOrderModel);
        }
    }
}
