/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface whose methods follow the
 * Kotlin suspend convention: each takes a Continuation as its last argument and returns Object,
 * which is either the finished result or the coroutine-suspended marker. Retrofit builds the
 * implementation from the annotations and resolves each relative path against the base URL of the
 * Retrofit instance that creates it. POST methods carry a RequestBody built by the caller, so the
 * caller also sets its content type and encoding. GET methods send only query values. Every result
 * arrives as a Retrofit Response wrapping a BaseResponse envelope, so callers can check the HTTP
 * status before reading the payload.
 */
package app.network;

import com.py.hquc.hiwallet.model.ActivityDisplayStatusModel;
import com.py.hquc.hiwallet.model.AddContactModel;
import com.py.hquc.hiwallet.model.BankCardModel;
import com.py.hquc.hiwallet.model.BaseListResponse;
import com.py.hquc.hiwallet.model.BaseResponse;
import com.py.hquc.hiwallet.model.BlockadeModel;
import com.py.hquc.hiwallet.model.BulletinModel;
import com.py.hquc.hiwallet.model.BuyFastTradeModel;
import com.py.hquc.hiwallet.model.CUsedAccountModel;
import com.py.hquc.hiwallet.model.CancelSubOrderModel;
import com.py.hquc.hiwallet.model.CaseModel;
import com.py.hquc.hiwallet.model.ChangeAmountByBuyModel;
import com.py.hquc.hiwallet.model.ChangeAmountModel;
import com.py.hquc.hiwallet.model.ChatModel;
import com.py.hquc.hiwallet.model.ChatOrderModel;
import com.py.hquc.hiwallet.model.ChatRecentModel;
import com.py.hquc.hiwallet.model.CreateCustomerChatModel;
import com.py.hquc.hiwallet.model.CurrencyModel;
import com.py.hquc.hiwallet.model.CustomerImageVideoModel;
import com.py.hquc.hiwallet.model.CustomerImageVideoTotalModel;
import com.py.hquc.hiwallet.model.CustomerServiceModel;
import com.py.hquc.hiwallet.model.CustomerUnreadModel;
import com.py.hquc.hiwallet.model.DelBlockadeModel;
import com.py.hquc.hiwallet.model.FaceStatusModel;
import com.py.hquc.hiwallet.model.IssueModel;
import com.py.hquc.hiwallet.model.LoginBulletinModel;
import com.py.hquc.hiwallet.model.LoginInfoModel;
import com.py.hquc.hiwallet.model.ManipulateOrderModel;
import com.py.hquc.hiwallet.model.MarqueeModel;
import com.py.hquc.hiwallet.model.MerchantCreditOrderModel;
import com.py.hquc.hiwallet.model.NewbieModel;
import com.py.hquc.hiwallet.model.OnePayManualConfirmationModel;
import com.py.hquc.hiwallet.model.OrderExpiredModel;
import com.py.hquc.hiwallet.model.OrderModel;
import com.py.hquc.hiwallet.model.OtherUserInfoModel;
import com.py.hquc.hiwallet.model.PaymentSettingModel;
import com.py.hquc.hiwallet.model.PendingOrderModel;
import com.py.hquc.hiwallet.model.PendingQuickModel;
import com.py.hquc.hiwallet.model.PendingSubOrderModel;
import com.py.hquc.hiwallet.model.RecordModel;
import com.py.hquc.hiwallet.model.SellFastTradeModel;
import com.py.hquc.hiwallet.model.SellPendingModel;
import com.py.hquc.hiwallet.model.SendMessageModel;
import com.py.hquc.hiwallet.model.SubOrderModel;
import com.py.hquc.hiwallet.model.TradeOrderModel;
import com.py.hquc.hiwallet.model.TransferModel;
import com.py.hquc.hiwallet.model.UserActivityModel;
import com.py.hquc.hiwallet.model.UserInfoModel;
import com.py.hquc.hiwallet.model.UserNotifyModel;
import com.py.hquc.hiwallet.model.VerifyToken;
import com.py.hquc.hiwallet.model.VersionModel;
import com.py.hquc.hiwallet.model.WalletAccountModel;
import com.py.hquc.hiwallet.model.WalletModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path is relative with no leading slash, so Retrofit appends it to the base URL's own path.
 * Paths fall under two prefixes: api/ for user, contact, chat and system calls, and pay/ for
 * orders, fast trades and transfers.
 */
public interface ApiService {
    @POST("pay/order/removeOrder")
    Object removeOrder(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    /**
     * Decodes the same List<ChatModel> as getCustomerChatHistory and differs only in path, so a
     * change to ChatModel affects both chat histories.
     */
    @POST("api/chat/getChatHistory")
    Object getChatHistory(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<List<ChatModel>>>> continuation
    );

    /**
     * Returns one ActivityDisplayStatusModel, whereas getUserActivityStatus returns a list of
     * UserActivityModel from a sibling path.
     */
    @POST("api/activity/getActivityDisplayStatus")
    Object getActivityDisplayStatus(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<ActivityDisplayStatusModel>>> continuation
    );

    /**
     * One of three face calls. facePerception returns a VerifyToken, getFaceStatus sits under
     * api/system, and this one returns only a String.
     */
    @POST("api/user/setFacePerceptionStatus")
    Object setFacePerceptionStatus(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    /**
     * Reads data but is declared POST, so a body is required. getInfoById uses the same api/user
     * prefix and decodes OtherUserInfoModel instead.
     */
    @POST("api/user/getInfo")
    Object getUserInfo(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<UserInfoModel>>> continuation
    );

    /**
     * The method name and the path differ (verifyPhone versus verifiedPhone), as with verifyData,
     * so search by path when matching server logs.
     */
    @POST("api/user/verifiedPhone")
    Object verifyPhone(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    /**
     * Its only argument is the Continuation, so the request is just the GET path. It shares the
     * api/blockade prefix with insertBlockade and delBlockade, which do take bodies.
     */
    @GET("api/blockade/tradeAccountList")
    Object getBlockadeTradeAccountList(
            Continuation<? super Response<BaseResponse<List<BlockadeModel>>>> continuation
    );

    /**
     * Same shape as setWechatSetting: a caller-built body goes in and a String payload comes back.
     */
    @POST("api/user/alipaySetting")
    Object setAlipaySetting(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    /**
     * Returns a list of WalletModel, a different type from the WalletAccountModel list that
     * getWalletAccount fetches under the same prefix.
     */
    @GET("api/wallet/getWalletInfo")
    Object getWalletInfo(
            Continuation<? super Response<BaseResponse<List<WalletModel>>>> continuation
    );

    /**
     * The payload is wrapped twice: a BaseResponse around a BaseListResponse, not around a bare
     * List. getMyMerchantCreditOrderList, getMyOrderList, getTradeList and getMyPendingOrderList
     * share this shape, so callers unwrap two levels.
     */
    @POST("pay/order/getTradeOrderList")
    Object getTradeOrderList(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<BaseListResponse<TradeOrderModel>>>> continuation
    );

    /**
     * Takes a body and returns a list, unlike getLoginBulletin, which posts nothing and returns a
     * single LoginBulletinModel.
     */
    @POST("api/bulletin/getBulletinList")
    Object getBulletinList(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<List<BulletinModel>>>> continuation
    );

    /**
     * Decodes into IssueModel rather than a chat type. The singular getCustomerChatRecent returns
     * CustomerServiceModel, so the two replies are not interchangeable.
     */
    @POST("api/customer/getCustomerChatRecentList")
    Object getCustomerChatRecentList(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<List<IssueModel>>>> continuation
    );

    /**
     * Buy and sell under pay/fastTrade both post a caller-built body, but they decode different
     * models: BuyFastTradeModel here and SellFastTradeModel in sellFastTrade.
     */
    @POST("pay/fastTrade/buy")
    Object buyFastTrade(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<BuyFastTradeModel>>> continuation
    );

    /**
     * Three GETs return List<BankCardModel>: this one, getBank and getSystemBank, each from its
     * own path. A change to BankCardModel touches all three.
     */
    @GET("api/user/getBankOffline")
    Object getBankOffline(
            Continuation<? super Response<BaseResponse<List<BankCardModel>>>> continuation
    );

    /**
     * Both values go into the URL query, URL-encoded by Retrofit. The boolean is written as true
     * or false, and a null phone is dropped from the URL rather than sent as an empty value.
     */
    @GET("api/sso/genPhoneAuthCode")
    Object genPhoneAuthCode(
            @Query("phone") String phone,
            @Query("isCheckOtherUse") boolean isCheckOtherUse,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    /**
     * Trade accounts are inserted, edited and deleted under api/contact and listed by
     * getTradeAccountList. The api/blockade trade account list is a separate GET.
     */
    @POST("api/contact/insertTradeAccount")
    Object insertTradeAccount(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    /**
     * Returns the same SendMessageModel as sendChatMessage but posts to the customer path.
     */
    @POST("api/customer/sendMessage")
    Object sendCustomerMessage(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<SendMessageModel>>> continuation
    );

    /**
     * SubOrderModel is shared with getSubOrder, buyCurrencyByRemittance, sellCurrency and
     * sellCurrencyByLoan, so all five decode the same fields.
     */
    @POST("pay/order/buyCurrency")
    Object buyCurrency(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<SubOrderModel>>> continuation
    );

    /**
     * createMerchantCreditOrder, cancelMerchantCreditOrder and remitMerchantCreditOrder each
     * return one MerchantCreditOrderModel. This list call wraps the same model in a
     * BaseListResponse.
     */
    @POST("pay/order/getMyMerchantCreditOrderList")
    Object getMyMerchantCreditOrderList(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<BaseListResponse<MerchantCreditOrderModel>>>> continuation
    );

    @POST("api/user/verifiedData")
    Object verifyData(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    @POST("api/user/sortBank")
    Object sortBank(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    /**
     * Returns a list of ChatOrderModel for the posted body. getChatRecentId, on the same prefix,
     * returns a single ChatRecentModel.
     */
    @POST("api/chat/getChatOrder")
    Object getChatOrder(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<List<ChatOrderModel>>>> continuation
    );

    /**
     * Declared POST with a body even though it fetches a VersionModel; what the body holds is left
     * to the caller.
     */
    @POST("api/system/getAppUpdate")
    Object getAppUpdate(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<VersionModel>>> continuation
    );

    /**
     * Follows the same query rules as genPhoneAuthCode: email and isCheckOtherUse are URL-encoded
     * query values, and a null email is omitted.
     */
    @GET("api/sso/genMailAuthCode")
    Object genMailAuthCode(
            @Query("email") String email,
            @Query("isCheckOtherUse") boolean isCheckOtherUse,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    @POST("api/user/changePhone")
    Object changePhone(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    /**
     * sellOrder and buyOrder both return OrderModel, from sibling pay/order paths.
     */
    @POST("pay/order/sellOrder")
    Object sellOrder(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<OrderModel>>> continuation
    );

    /**
     * Returns DelBlockadeModel, while insertBlockade returns only a String, so delete and insert
     * replies are decoded differently.
     */
    @POST("api/blockade/delBlockade")
    Object delBlockade(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<DelBlockadeModel>>> continuation
    );

    @POST("pay/order/getSubOrder")
    Object getSubOrder(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<SubOrderModel>>> continuation
    );

    @POST("api/contact/delContact")
    Object delContact(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    @POST("api/contact/insertContact")
    Object insertContact(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    /**
     * The method name adds Fast while the path says manipulateOrder. It returns a
     * ManipulateOrderModel.
     */
    @POST("pay/fastTrade/manipulateOrder")
    Object manipulateFastOrder(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<ManipulateOrderModel>>> continuation
    );

    @POST("pay/order/getExpiredTime")
    Object getOrderExpiredTime(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<OrderExpiredModel>>> continuation
    );

    /**
     * Returns a TransferModel for the transfer itself. The fee comes separately from
     * getTransferFee as a boxed Double.
     */
    @POST("pay/transfer/insideTransfer")
    Object insideTransfer(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<TransferModel>>> continuation
    );

    @POST("api/customer/createChatRoom")
    Object createCustomerChatRoom(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<CreateCustomerChatModel>>> continuation
    );

    @POST("api/user/wechatSetting")
    Object setWechatSetting(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    @POST("pay/order/cancelMerchantCreditOrder")
    Object cancelMerchantCreditOrder(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<MerchantCreditOrderModel>>> continuation
    );

    /**
     * The payload is a plain List<String> with no model, as with getSettingBankList and
     * getDomainList.
     */
    @POST("pay/fastTrade/getAvailableBank")
    Object getAvailableBanks(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<List<String>>>> continuation
    );

    @POST("pay/order/createMerchantCreditOrder")
    Object createMerchantCreditOrder(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<MerchantCreditOrderModel>>> continuation
    );

    /**
     * register and login both decode LoginInfoModel, so any field added there reaches both flows.
     */
    @POST("api/sso/register")
    Object register(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<LoginInfoModel>>> continuation
    );

    @GET("api/user/getBank")
    Object getBank(
            Continuation<? super Response<BaseResponse<List<BankCardModel>>>> continuation
    );

    @POST("api/contact/editTradeAccount")
    Object editTradeAccount(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    @POST("api/user/updatePassword")
    Object updatePassword(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    @POST("api/chat/getChatRecentId")
    Object getChatRecentId(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<ChatRecentModel>>> continuation
    );

    /**
     * The payload is a boxed Boolean, as with checkBiometric, rather than a model or a String.
     */
    @POST("pay/order/getCanChangeFee")
    Object getCanChangeFee(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<Boolean>>> continuation
    );

    @POST("api/user/updateInfo")
    Object updateInfo(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    @POST("api/user/forgetTradePassword")
    Object forgetTradePassword(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    @POST("pay/transfer/getTransferFee")
    Object getTransferFee(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<Double>>> continuation
    );

    @POST("api/user/getInfoById")
    Object getInfoById(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<OtherUserInfoModel>>> continuation
    );

    @POST("api/customer/getChatHistory")
    Object getCustomerChatHistory(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<List<ChatModel>>>> continuation
    );

    @POST("api/contact/editContact")
    Object editContact(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    @POST("pay/order/remitMerchantCreditOrder")
    Object remitMerchantCreditOrder(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<MerchantCreditOrderModel>>> continuation
    );

    /**
     * A GET with no arguments that returns a list of strings. It sits under api/system alongside
     * getCurrencyList and getFaceStatus.
     */
    @GET("api/system/getDomainList")
    Object getDomainList(
            Continuation<? super Response<BaseResponse<List<String>>>> continuation
    );

    @POST("api/sso/unlockUser")
    Object unlockUser(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    @POST("api/user/updateBeginnerGuideStatus")
    Object updateBeginnerGuideStatus(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    @POST("api/bulletin/getLoginBulletin")
    Object getLoginBulletin(
            Continuation<? super Response<BaseResponse<LoginBulletinModel>>> continuation
    );

    @POST("api/sso/forgetPassword")
    Object forgetPassword(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    /**
     * The status is read here as a NewbieModel and written by updateBeginnerGuideStatus, which
     * returns a String.
     */
    @POST("api/user/getBeginnerGuideStatus")
    Object getBeginnerGuideStatus(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<NewbieModel>>> continuation
    );

    @POST("api/customer/giveAppraise")
    Object giveAppraise(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    /**
     * Paired with getCustomerImageVideoTotal, which returns a separate total model from the
     * sibling path.
     */
    @POST("api/customer/getCustomerImageVideo")
    Object getCustomerImageVideo(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<CustomerImageVideoModel>>> continuation
    );

    @POST("api/chat/sendMessage")
    Object sendChatMessage(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<SendMessageModel>>> continuation
    );

    /**
     * Despite their similar names, getChangeAmount and getChangeAmountByBuyOrder return different
     * models: ChangeAmountModel and ChangeAmountByBuyModel.
     */
    @POST("pay/order/getChangeAmount")
    Object getChangeAmount(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<ChangeAmountModel>>> continuation
    );

    @GET("api/merchant/getSystemBank")
    Object getSystemBank(
            Continuation<? super Response<BaseResponse<List<BankCardModel>>>> continuation
    );

    @GET("api/customer/caseList")
    Object getCaseList(
            Continuation<? super Response<BaseResponse<List<CaseModel>>>> continuation
    );

    @POST("api/sso/login")
    Object login(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<LoginInfoModel>>> continuation
    );

    @POST("api/customer/getCustomerUnreadTotal")
    Object getCustomerUnreadTotal(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<CustomerUnreadModel>>> continuation
    );

    @POST("pay/order/buyCurrencyByRemittance")
    Object buyCurrencyByRemittance(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<SubOrderModel>>> continuation
    );

    @POST("pay/order/getMyOrderList")
    Object getMyOrderList(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<BaseListResponse<PendingSubOrderModel>>>> continuation
    );

    @POST("api/activity/getUserActivityStatus")
    Object getUserActivityStatus(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<List<UserActivityModel>>>> continuation
    );

    @POST("api/user/biometric")
    Object checkBiometric(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<Boolean>>> continuation
    );

    @POST("api/user/facePerception")
    Object facePerception(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<VerifyToken>>> continuation
    );

    /**
     * Returns one PendingOrderModel, the same type that getMyPendingOrderList returns inside a
     * BaseListResponse.
     */
    @POST("pay/order/getOrder")
    Object getOrder(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<PendingOrderModel>>> continuation
    );

    /**
     * Returns a CancelSubOrderModel, not the SubOrderModel that the buy and sell sub-order calls
     * return.
     */
    @POST("pay/order/cancelSubOrder")
    Object cancelSubOrder(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<CancelSubOrderModel>>> continuation
    );

    @POST("api/user/getSettingBankList")
    Object getSettingBankList(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<List<String>>>> continuation
    );

    /**
     * A GET with no arguments that returns a list of UserNotifyModel.
     */
    @GET("api/userNotify/getUserNotify")
    Object getUserNotify(
            Continuation<? super Response<BaseResponse<List<UserNotifyModel>>>> continuation
    );

    @POST("api/user/delBank")
    Object deleteBank(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    @POST("api/blockade/insertBlockade")
    Object insertBlockade(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    @POST("api/customer/getCustomerChatRecent")
    Object getCustomerChatRecent(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<CustomerServiceModel>>> continuation
    );

    @GET("api/system/getCurrencyList")
    Object getCurrencyList(
            Continuation<? super Response<BaseResponse<List<CurrencyModel>>>> continuation
    );

    @POST("api/user/logout")
    Object logout(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    @POST("pay/order/buyOrder")
    Object buyOrder(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<OrderModel>>> continuation
    );

    /**
     * Decodes a SellPendingModel from a sell-order path.
     */
    @POST("pay/order/getKeepAmountBySellOrder")
    Object getKeepAmountBySellOrder(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<SellPendingModel>>> continuation
    );

    @POST("api/system/getFaceStatus")
    Object getFaceStatus(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<FaceStatusModel>>> continuation
    );

    @GET("api/bulletin/getMarqueeList")
    Object getMarqueeList(
            Continuation<? super Response<BaseResponse<List<MarqueeModel>>>> continuation
    );

    @POST("pay/order/sellCurrency")
    Object sellCurrency(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<SubOrderModel>>> continuation
    );

    @POST("api/user/editBank")
    Object editBank(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    @POST("api/contact/delTradeAccount")
    Object delTradeAccount(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    @POST("pay/order/sellCurrencyByLoan")
    Object sellCurrencyByLoan(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<SubOrderModel>>> continuation
    );

    @POST("pay/order/getChangeAmountByBuyOrder")
    Object getChangeAmountByBuyOrder(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<ChangeAmountByBuyModel>>> continuation
    );

    /**
     * The search result is one AddContactModel, not a list.
     */
    @POST("api/contact/searchContact")
    Object searchContact(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<AddContactModel>>> continuation
    );

    /**
     * The method name ends in List while the path is getPaymentSetting. The payload is a list of
     * PaymentSettingModel.
     */
    @POST("api/user/getPaymentSetting")
    Object getPaymentSettingList(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<List<PaymentSettingModel>>>> continuation
    );

    @POST("api/customer/getCustomerImageVideoTotal")
    Object getCustomerImageVideoTotal(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<CustomerImageVideoTotalModel>>> continuation
    );

    @POST("pay/fastTrade/sell")
    Object sellFastTrade(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<SellFastTradeModel>>> continuation
    );

    @POST("pay/trade/getTradeList")
    Object getTradeList(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<BaseListResponse<RecordModel>>>> continuation
    );

    @POST("api/user/insertBank")
    Object insertBank(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    @POST("pay/fastTrade/getFastOrderDetail")
    Object getFastOrderDetail(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<PendingQuickModel>>> continuation
    );

    /**
     * Part of the pay/fastTrade group, but it returns its own OnePayManualConfirmationModel.
     */
    @POST("pay/fastTrade/onePayManualConfirmation")
    Object onePayManualConfirmation(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<OnePayManualConfirmationModel>>> continuation
    );

    @POST("pay/order/getMyPendingOrderList")
    Object getMyPendingOrderList(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<BaseListResponse<PendingOrderModel>>>> continuation
    );

    @GET("api/wallet/getWalletAccount")
    Object getWalletAccount(
            Continuation<? super Response<BaseResponse<List<WalletAccountModel>>>> continuation
    );

    /**
     * The POST trade account list decodes CUsedAccountModel, while the GET under api/blockade
     * decodes BlockadeModel.
     */
    @POST("api/contact/tradeAccountList")
    Object getTradeAccountList(
            @Body RequestBody body,
            Continuation<? super Response<BaseResponse<List<CUsedAccountModel>>>> continuation
    );
}
