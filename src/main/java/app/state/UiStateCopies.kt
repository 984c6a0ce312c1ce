package app.state

import android.graphics.Bitmap
import android.net.Uri
import com.py.hquc.hiwallet.model.AddContactModel
import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.model.BankCodeModel
import com.py.hquc.hiwallet.model.BiometricModel
import com.py.hquc.hiwallet.model.CUsedAccountModel
import com.py.hquc.hiwallet.model.CertifiedTypeModel
import com.py.hquc.hiwallet.model.ChatBaseModel
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.model.ChatRecentModel
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.model.CustomerServiceModel
import com.py.hquc.hiwallet.model.EditContactUserInfoModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.MerchantCreditOrderModel
import com.py.hquc.hiwallet.model.NewbieModel
import com.py.hquc.hiwallet.model.OrderModel
import com.py.hquc.hiwallet.model.OtherUserInfoModel
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.PendingOrderModel
import com.py.hquc.hiwallet.model.PendingQuickModel
import com.py.hquc.hiwallet.model.PermissionSettingModel
import com.py.hquc.hiwallet.model.PlatformModel
import com.py.hquc.hiwallet.model.SelectTradeTypeModel
import com.py.hquc.hiwallet.model.SubOrderModel
import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.model.TransferModel
import com.py.hquc.hiwallet.model.TransferOutRequest
import com.py.hquc.hiwallet.model.UserInfoModel
import com.py.hquc.hiwallet.model.VersionModel
import com.py.hquc.hiwallet.model.WalletModel
import com.py.hquc.hiwallet.model.request.AddMerchantRequest
import com.py.hquc.hiwallet.model.request.EditPhoneRequest
import com.py.hquc.hiwallet.model.request.InsertBankRequest
import com.py.hquc.hiwallet.model.request.MediaRootRequest
import com.py.hquc.hiwallet.model.request.MyPendingRequest
import com.py.hquc.hiwallet.model.request.RecordFilterRequest
import com.py.hquc.hiwallet.model.request.SendMessageRequest
import java.util.HashMap

// Kotlin-style copy(name = ...) for the Java UiState classes: every parameter defaults to the current value
// and the result comes from the Java constructor.

fun AccountLockedUiState.copy(
    isLoading: Boolean = this.isLoading,
    verifyCode: String? = this.verifyCode,
    canVerifyCode: Boolean = this.canVerifyCode,
    tickTime: Long = this.tickTime,
    email: String? = this.email,
    canSubmit: Boolean = this.canSubmit,
    unlockSuccess: Boolean = this.unlockSuccess,
    verifySuccess: Boolean = this.verifySuccess,
    error: ErrorModel? = this.error
): AccountLockedUiState = AccountLockedUiState(isLoading, verifyCode, canVerifyCode, tickTime, email, canSubmit, unlockSuccess, verifySuccess, error)

fun AddBankCardUiState.copy(
    isLoading: Boolean = this.isLoading,
    bankCodeList: List<*>? = this.bankCodeList,
    canSubmit: Boolean = this.canSubmit,
    addBankCardSuccess: Boolean = this.addBankCardSuccess,
    request: InsertBankRequest? = this.request,
    showBankCode: Boolean = this.showBankCode,
    selBank: BankCodeModel? = this.selBank,
    searchText: String? = this.searchText,
    searchList: List<*>? = this.searchList,
    isSearch: Boolean = this.isSearch,
    error: ErrorModel? = this.error,
    canSwitch: Boolean = this.canSwitch,
    isFirstData: Boolean = this.isFirstData,
    userInfo: UserInfoModel? = this.userInfo,
    availableBankList: List<*>? = this.availableBankList,
    searchBankList: List<*>? = this.searchBankList,
    showSpinner: Boolean = this.showSpinner,
    confirmBankWarning: Boolean = this.confirmBankWarning
): AddBankCardUiState = AddBankCardUiState(isLoading, bankCodeList, canSubmit, addBankCardSuccess, request, showBankCode, selBank, searchText, searchList, isSearch, error, canSwitch, isFirstData, userInfo, availableBankList, searchBankList, showSpinner, confirmBankWarning)

fun AddContactUiState.copy(
    error: ErrorModel? = this.error,
    searchText: String? = this.searchText,
    isSearch: Boolean = this.isSearch,
    contactModel: AddContactModel? = this.contactModel,
    notFound: Boolean = this.notFound,
    showPermissionSetting: Boolean = this.showPermissionSetting
): AddContactUiState = AddContactUiState(error, searchText, isSearch, contactModel, notFound, showPermissionSetting)

fun AddMerchantUiState.copy(
    error: ErrorModel = this.error,
    amountText: String = this.amountText,
    quickList: List<*> = this.quickList,
    payMethodList: List<*> = this.payMethodList,
    receiveList: List<*> = this.receiveList,
    selPayExpand: Boolean = this.selPayExpand,
    selPayCard: BankCardModel = this.selPayCard,
    selReceiveExpand: Boolean = this.selReceiveExpand,
    selReceiveCard: BankCardModel = this.selReceiveCard,
    canNext: Boolean = this.canNext,
    request: AddMerchantRequest = this.request
): AddMerchantUiState = AddMerchantUiState(error, amountText, quickList, payMethodList, receiveList, selPayExpand, selPayCard, selReceiveExpand, selReceiveCard, canNext, request)

fun AlarmUiState.copy(
    isLoading: Boolean = this.isLoading,
    alarmSwitch: Boolean = this.alarmSwitch,
    newMsgSwitch: Boolean = this.newMsgSwitch,
    groupInviteSwitch: Boolean = this.groupInviteSwitch,
    ringSwitch: Boolean = this.ringSwitch,
    vibrationSwitch: Boolean = this.vibrationSwitch,
    appSoundEffectsSwitch: Boolean = this.appSoundEffectsSwitch,
    appVibrationSwitch: Boolean = this.appVibrationSwitch
): AlarmUiState = AlarmUiState(isLoading, alarmSwitch, newMsgSwitch, groupInviteSwitch, ringSwitch, vibrationSwitch, appSoundEffectsSwitch, appVibrationSwitch)

fun AnnouncementUiState.copy(
    tabIndex: Int = this.tabIndex,
    searchText: String? = this.searchText,
    bulletinList: List<*>? = this.bulletinList
): AnnouncementUiState = AnnouncementUiState(tabIndex, searchText, bulletinList)

fun BankCardManagerUiState.copy(
    isLoading: Boolean = this.isLoading,
    bankCardList: List<*>? = this.bankCardList,
    realName: String? = this.realName
): BankCardManagerUiState = BankCardManagerUiState(isLoading, bankCardList, realName)

fun BiometricUiState.copy(
    error: ErrorModel? = this.error,
    biometricModel: BiometricModel? = this.biometricModel,
    passwordText: String? = this.passwordText,
    showSuccess: Boolean = this.showSuccess
): BiometricUiState = BiometricUiState(error, biometricModel, passwordText, showSuccess)

fun BlockUiState.copy(
    error: ErrorModel? = this.error,
    blockList: List<*>? = this.blockList,
    isEdit: Boolean = this.isEdit,
    selectMap: HashMap<*, *>? = this.selectMap
): BlockUiState = BlockUiState(error, blockList, isEdit, selectMap)

fun CUsedAccountManagerUiState.copy(
    error: ErrorModel? = this.error,
    CNYTList: List<*>? = this.CNYTList,
    USDTList: List<*>? = this.USDTList,
    tabIndex: Int = this.tabIndex,
    currencyType: Int = this.currencyType,
    currencyList: List<*>? = this.currencyList
): CUsedAccountManagerUiState = CUsedAccountManagerUiState(error, CNYTList, USDTList, tabIndex, currencyType, currencyList)

fun CUsedAddUiState.copy(
    error: ErrorModel? = this.error,
    model: CUsedAccountModel? = this.model,
    canChange: Boolean = this.canChange,
    showAddSuccess: Boolean = this.showAddSuccess,
    canSubmit: Boolean = this.canSubmit,
    showPermissionSetting: Boolean = this.showPermissionSetting
): CUsedAddUiState = CUsedAddUiState(error, model, canChange, showAddSuccess, canSubmit, showPermissionSetting)

fun CUsedEditUiState.copy(
    error: ErrorModel? = this.error,
    model: CUsedAccountModel? = this.model,
    showSaveSuccess: Boolean = this.showSaveSuccess,
    showDelete: Boolean = this.showDelete
): CUsedEditUiState = CUsedEditUiState(error, model, showSaveSuccess, showDelete)

fun CUsedSelectUiState.copy(
    error: ErrorModel? = this.error,
    accountList: List<*>? = this.accountList,
    externalList: List<*>? = this.externalList,
    currencyType: Int = this.currencyType
): CUsedSelectUiState = CUsedSelectUiState(error, accountList, externalList, currencyType)

fun ChatUiState.copy(
    isLoading: Boolean = this.isLoading,
    isLastPage: Boolean = this.isLastPage,
    isUploadLoading: Boolean = this.isUploadLoading,
    chatBaseModel: ChatBaseModel = this.chatBaseModel,
    chatList: List<*> = this.chatList,
    expendBuyOrder: Boolean = this.expendBuyOrder,
    expendSellOrder: Boolean = this.expendSellOrder,
    buyOrderList: List<*> = this.buyOrderList,
    sellOrderList: List<*> = this.sellOrderList,
    showBlock: Boolean = this.showBlock,
    showUnblock: Boolean = this.showUnblock,
    showContact: Boolean = this.showContact,
    showPhoto: Boolean = this.showPhoto,
    photoUrl: String = this.photoUrl,
    error: ErrorModel = this.error,
    chatHistoryId: Int? = this.chatHistoryId,
    showEmojiPage: Boolean = this.showEmojiPage,
    photoUri: Uri? = this.photoUri,
    videoProgress: Float = this.videoProgress,
    showVideoLoading: Boolean = this.showVideoLoading,
    showPermissionSetting: Boolean = this.showPermissionSetting
): ChatUiState = ChatUiState(isLoading, isLastPage, isUploadLoading, chatBaseModel, chatList, expendBuyOrder, expendSellOrder, buyOrderList, sellOrderList, showBlock, showUnblock, showContact, showPhoto, photoUrl, error, chatHistoryId, showEmojiPage, photoUri, videoProgress, showVideoLoading, showPermissionSetting)

fun CustomerChatUiState.copy(
    isLoading: Boolean = this.isLoading,
    isUploadLoading: Boolean = this.isUploadLoading,
    isLastPage: Boolean = this.isLastPage,
    error: ErrorModel? = this.error,
    caseList: List<*>? = this.caseList,
    chatList: List<*>? = this.chatList,
    showEvaluate: Boolean = this.showEvaluate,
    message: String? = this.message,
    model: CustomerServiceModel? = this.model,
    chatHistoryId: Int? = this.chatHistoryId,
    showEmojiPage: Boolean = this.showEmojiPage,
    photoUri: Uri? = this.photoUri,
    caseId: Int = this.caseId,
    caseMessage: String? = this.caseMessage,
    showPermissionSetting: Boolean = this.showPermissionSetting,
    showVideoLoading: Boolean = this.showVideoLoading,
    showMediaBar: Boolean = this.showMediaBar,
    videoProgress: Float = this.videoProgress,
    videoStatus: Int = this.videoStatus,
    uploadingVideo: Boolean = this.uploadingVideo
): CustomerChatUiState = CustomerChatUiState(isLoading, isUploadLoading, isLastPage, error, caseList, chatList, showEvaluate, message, model, chatHistoryId, showEmojiPage, photoUri, caseId, caseMessage, showPermissionSetting, showVideoLoading, showMediaBar, videoProgress, videoStatus, uploadingVideo)

fun CustomerServiceUiState.copy(
    error: ErrorModel? = this.error,
    searchText: String? = this.searchText,
    isSearch: Boolean = this.isSearch,
    searchList: List<*>? = this.searchList,
    tabIndex: Int = this.tabIndex,
    allIssues: List<*>? = this.allIssues,
    processingIssues: List<*>? = this.processingIssues,
    completedIssues: List<*>? = this.completedIssues,
    screenType: Int = this.screenType
): CustomerServiceUiState = CustomerServiceUiState(error, searchText, isSearch, searchList, tabIndex, allIssues, processingIssues, completedIssues, screenType)

fun EditBankCardUiState.copy(
    isLoading: Boolean = this.isLoading,
    bankCardModel: BankCardModel? = this.bankCardModel,
    canSwitch: Boolean = this.canSwitch,
    canSave: Boolean = this.canSave,
    editBankCardSuccess: Boolean = this.editBankCardSuccess,
    deleteBankCardAlarm: Boolean = this.deleteBankCardAlarm,
    error: ErrorModel? = this.error
): EditBankCardUiState = EditBankCardUiState(isLoading, bankCardModel, canSwitch, canSave, editBankCardSuccess, deleteBankCardAlarm, error)

fun EditContactUiState.copy(
    error: ErrorModel? = this.error,
    userModel: OtherUserInfoModel? = this.userModel,
    memberId: Int = this.memberId,
    openRoom: Boolean = this.openRoom,
    showBlock: Boolean = this.showBlock,
    showUnblock: Boolean = this.showUnblock,
    showDelete: Boolean = this.showDelete,
    chatRecentModel: ChatRecentModel? = this.chatRecentModel
): EditContactUiState = EditContactUiState(error, userModel, memberId, openRoom, showBlock, showUnblock, showDelete, chatRecentModel)

fun EditContactUserInfoUiState.copy(
    isLoading: Boolean = this.isLoading,
    userInfo: EditContactUserInfoModel? = this.userInfo,
    error: ErrorModel? = this.error
): EditContactUserInfoUiState = EditContactUserInfoUiState(isLoading, userInfo, error)

fun EditLoginPwdUiState.copy(
    isLoading: Boolean = this.isLoading,
    originalPwd: String? = this.originalPwd,
    newPwd: String? = this.newPwd,
    newPwdConfirm: String? = this.newPwdConfirm,
    canSubmit: Boolean = this.canSubmit,
    editSuccess: Boolean = this.editSuccess,
    error: ErrorModel? = this.error
): EditLoginPwdUiState = EditLoginPwdUiState(isLoading, originalPwd, newPwd, newPwdConfirm, canSubmit, editSuccess, error)

fun EditPhoneUiState.copy(
    isLoading: Boolean = this.isLoading,
    request: EditPhoneRequest? = this.request,
    canSubmit: Boolean = this.canSubmit,
    canVerifyCode: Boolean = this.canVerifyCode,
    tickTime: Long = this.tickTime,
    verifySuccess: Boolean = this.verifySuccess,
    submitSuccess: Boolean = this.submitSuccess,
    error: ErrorModel? = this.error
): EditPhoneUiState = EditPhoneUiState(isLoading, request, canSubmit, canVerifyCode, tickTime, verifySuccess, submitSuccess, error)

fun EditTradePwdUiState.copy(
    isLoading: Boolean = this.isLoading,
    originalPwd: String? = this.originalPwd,
    newPwd: String? = this.newPwd,
    newPwdConfirm: String? = this.newPwdConfirm,
    canSubmit: Boolean = this.canSubmit,
    editSuccess: Boolean = this.editSuccess,
    error: ErrorModel? = this.error
): EditTradePwdUiState = EditTradePwdUiState(isLoading, originalPwd, newPwd, newPwdConfirm, canSubmit, editSuccess, error)

fun ForgetPasswordUiState.copy(
    isLoading: Boolean = this.isLoading,
    email: String? = this.email,
    verifyCode: String? = this.verifyCode,
    password: String? = this.password,
    visiblePassword: Boolean = this.visiblePassword,
    passwordConfirm: String? = this.passwordConfirm,
    visiblePasswordConfirm: Boolean = this.visiblePasswordConfirm,
    canSubmit: Boolean = this.canSubmit,
    tickTime: Long = this.tickTime,
    canVerifyCode: Boolean = this.canVerifyCode,
    verifySuccess: Boolean = this.verifySuccess,
    submitSuccess: Boolean = this.submitSuccess,
    error: ErrorModel? = this.error,
    showEmailError: Boolean = this.showEmailError
): ForgetPasswordUiState = ForgetPasswordUiState(isLoading, email, verifyCode, password, visiblePassword, passwordConfirm, visiblePasswordConfirm, canSubmit, tickTime, canVerifyCode, verifySuccess, submitSuccess, error, showEmailError)

fun ForgetTradePwdUiState.copy(
    isLoading: Boolean = this.isLoading,
    email: String? = this.email,
    verifyCode: String? = this.verifyCode,
    password: String? = this.password,
    passwordConfirm: String? = this.passwordConfirm,
    canSubmit: Boolean = this.canSubmit,
    tickTime: Long = this.tickTime,
    canVerifyCode: Boolean = this.canVerifyCode,
    verifySuccess: Boolean = this.verifySuccess,
    submitSuccess: Boolean = this.submitSuccess,
    error: ErrorModel? = this.error
): ForgetTradePwdUiState = ForgetTradePwdUiState(isLoading, email, verifyCode, password, passwordConfirm, canSubmit, tickTime, canVerifyCode, verifySuccess, submitSuccess, error)

fun HomeUiState.copy(
    isLoading: Boolean = this.isLoading,
    banners: List<*>? = this.banners,
    bannerMore: Boolean = this.bannerMore,
    walletList: List<*>? = this.walletList,
    marqueeText: String? = this.marqueeText,
    showKyc: Boolean = this.showKyc
): HomeUiState = HomeUiState(isLoading, banners, bannerMore, walletList, marqueeText, showKyc)

fun LoginUiState.copy(
    isLoading: Boolean = this.isLoading,
    errorTimes: Int = this.errorTimes,
    email: String = this.email,
    password: String = this.password,
    visiblePwd: Boolean = this.visiblePwd,
    accountRem: Boolean = this.accountRem,
    verifyCode: String = this.verifyCode,
    canVerifyCode: Boolean = this.canVerifyCode,
    tickTime: Long = this.tickTime,
    canLogin: Boolean = this.canLogin,
    lockAccount: Boolean = this.lockAccount,
    error: ErrorModel = this.error
): LoginUiState = LoginUiState(isLoading, errorTimes, email, password, visiblePwd, accountRem, verifyCode, canVerifyCode, tickTime, canLogin, lockAccount, error)

fun MainUiState.copy(
    isLoading: Boolean = this.isLoading,
    error: ErrorModel = this.error,
    userInfo: UserInfoModel = this.userInfo,
    showKyc: Boolean = this.showKyc,
    showLoginBulletin: Boolean = this.showLoginBulletin,
    loginBulletin: String = this.loginBulletin,
    showProAward: Boolean = this.showProAward,
    showProAwardSheet: Boolean = this.showProAwardSheet,
    sheetType: String = this.sheetType,
    unreadCount: Int = this.unreadCount,
    proAwardEnabled: Boolean = this.proAwardEnabled,
    proAwardAmount: Double = this.proAwardAmount,
    isNewbie: Boolean = this.isNewbie,
    newbieStep: Int = this.newbieStep
): MainUiState = MainUiState(isLoading, error, userInfo, showKyc, showLoginBulletin, loginBulletin, showProAward, showProAwardSheet, sheetType, unreadCount, proAwardEnabled, proAwardAmount, isNewbie, newbieStep)

fun MediaRootUiState.copy(
    request: MediaRootRequest? = this.request,
    mediaList: List<*>? = this.mediaList,
    isLoading: Boolean = this.isLoading,
    photos: Int = this.photos,
    videos: Int = this.videos,
    isLast: Boolean = this.isLast
): MediaRootUiState = MediaRootUiState(request, mediaList, isLoading, photos, videos, isLast)

fun MediaScrollableUiState.copy(
    chatModel: ChatModel? = this.chatModel,
    mediaList: List<*>? = this.mediaList,
    photos: Int = this.photos,
    videos: Int = this.videos,
    isLoading: Boolean = this.isLoading,
    isOldest: Boolean = this.isOldest,
    isNewest: Boolean = this.isNewest
): MediaScrollableUiState = MediaScrollableUiState(chatModel, mediaList, photos, videos, isLoading, isOldest, isNewest)

fun MerchantManagerUiState.copy(
    isLoading: Boolean = this.isLoading,
    error: ErrorModel? = this.error,
    tags: List<*>? = this.tags,
    statusIndex: Int = this.statusIndex,
    timeIndex: Int = this.timeIndex,
    startDate: String? = this.startDate,
    endDate: String? = this.endDate,
    list: List<*>? = this.list,
    page: Int = this.page,
    lastPage: Boolean = this.lastPage,
    pageSize: Int = this.pageSize,
    showDatePicker: Pair<*, *>? = this.showDatePicker
): MerchantManagerUiState = MerchantManagerUiState(isLoading, error, tags, statusIndex, timeIndex, startDate, endDate, list, page, lastPage, pageSize, showDatePicker)

fun MerchantOrderUiState.copy(
    error: ErrorModel? = this.error,
    model: MerchantCreditOrderModel? = this.model,
    showCancel: Boolean = this.showCancel,
    showPayBalance: Boolean = this.showPayBalance,
    tickTime: Long = this.tickTime
): MerchantOrderUiState = MerchantOrderUiState(error, model, showCancel, showPayBalance, tickTime)

fun MyAccountUiState.copy(
    error: ErrorModel? = this.error,
    qrcode: Bitmap? = this.qrcode,
    displayTxt: String? = this.displayTxt,
    qrcodeUri: Uri? = this.qrcodeUri,
    saveSuccess: Boolean = this.saveSuccess,
    barcode: String? = this.barcode,
    showPermissionSetting: Boolean = this.showPermissionSetting
): MyAccountUiState = MyAccountUiState(error, qrcode, displayTxt, qrcodeUri, saveSuccess, barcode, showPermissionSetting)

fun MyPendingUiState.copy(
    isLoading: Boolean = this.isLoading,
    error: ErrorModel? = this.error,
    currencyList: List<*>? = this.currencyList,
    currencyType: Int = this.currencyType,
    tabIndex: Int = this.tabIndex,
    tags: List<*>? = this.tags,
    buyList: List<*>? = this.buyList,
    sellList: List<*>? = this.sellList,
    isBuyLoading: Boolean = this.isBuyLoading,
    isSellLoading: Boolean = this.isSellLoading,
    buyPage: Int = this.buyPage,
    sellPage: Int = this.sellPage,
    isBuyLastPage: Boolean = this.isBuyLastPage,
    isSellLastPage: Boolean = this.isSellLastPage,
    pageSize: Int = this.pageSize,
    model: MyPendingRequest? = this.model
): MyPendingUiState = MyPendingUiState(isLoading, error, currencyList, currencyType, tabIndex, tags, buyList, sellList, isBuyLoading, isSellLoading, buyPage, sellPage, isBuyLastPage, isSellLastPage, pageSize, model)

fun NotificationUiState.copy(
    isLoading: Boolean = this.isLoading,
    notificationList: List<*>? = this.notificationList,
    error: ErrorModel? = this.error
): NotificationUiState = NotificationUiState(isLoading, notificationList, error)

fun OfflineDepositUiState.copy(
    isLoading: Boolean = this.isLoading,
    bankCardList: List<*>? = this.bankCardList,
    selectCard: BankCardModel? = this.selectCard,
    error: ErrorModel? = this.error
): OfflineDepositUiState = OfflineDepositUiState(isLoading, bankCardList, selectCard, error)

fun OrderStatusUiState.copy(
    id: Int = this.id,
    type: Int = this.type,
    kind: Int = this.kind,
    subOrderModel: SubOrderModel? = this.subOrderModel,
    quickOrderModel: PendingQuickModel? = this.quickOrderModel,
    showContact: Boolean = this.showContact,
    error: ErrorModel? = this.error,
    backError: ErrorModel? = this.backError
): OrderStatusUiState = OrderStatusUiState(id, type, kind, subOrderModel, quickOrderModel, showContact, error, backError)

fun OrderUiState.copy(
    isLoading: Boolean = this.isLoading,
    orderId: Int = this.orderId,
    kind: Int = this.kind,
    subOrderModel: SubOrderModel = this.subOrderModel,
    quickOrderModel: PendingQuickModel = this.quickOrderModel,
    showPayBalance: Boolean = this.showPayBalance,
    showReceiveBalance: Boolean = this.showReceiveBalance,
    showBuyCancel: Boolean = this.showBuyCancel,
    showSellCancel: Boolean = this.showSellCancel,
    chatRecentModel: ChatRecentModel = this.chatRecentModel,
    error: ErrorModel = this.error,
    backError: ErrorModel = this.backError,
    saveSuccess: Boolean = this.saveSuccess,
    showPermissionSetting: Boolean = this.showPermissionSetting,
    faceAlarm: ErrorModel = this.faceAlarm
): OrderUiState = OrderUiState(isLoading, orderId, kind, subOrderModel, quickOrderModel, showPayBalance, showReceiveBalance, showBuyCancel, showSellCancel, chatRecentModel, error, backError, saveSuccess, showPermissionSetting, faceAlarm)

fun OriginalPhoneUiState.copy(
    isLoading: Boolean = this.isLoading,
    error: ErrorModel = this.error,
    request: EditPhoneRequest = this.request,
    canVerifyCode: Boolean = this.canVerifyCode,
    tickTime: Long = this.tickTime,
    verifySuccess: Boolean = this.verifySuccess,
    canSubmit: Boolean = this.canSubmit
): OriginalPhoneUiState = OriginalPhoneUiState(isLoading, error, request, canVerifyCode, tickTime, verifySuccess, canSubmit)

fun PaymentSettingUiState.copy(
    error: ErrorModel? = this.error,
    list: List<*>? = this.list
): PaymentSettingUiState = PaymentSettingUiState(error, list)

fun PendingOrderDetailUiState.copy(
    showRemove: Boolean = this.showRemove,
    orderId: Int = this.orderId,
    model: PendingOrderModel? = this.model,
    error: ErrorModel? = this.error
): PendingOrderDetailUiState = PendingOrderDetailUiState(showRemove, orderId, model, error)

fun PendingRootUiState.copy(
    tradeType: Int = this.tradeType,
    currencyType: Int = this.currencyType,
    currencyModel: CurrencyModel? = this.currencyModel,
    currencyList: List<*>? = this.currencyList,
    isLoading: Boolean = this.isLoading,
    error: ErrorModel? = this.error,
    pendingOrderModel: OrderModel? = this.pendingOrderModel,
    sheetKind: String? = this.sheetKind
): PendingRootUiState = PendingRootUiState(tradeType, currencyType, currencyModel, currencyList, isLoading, error, pendingOrderModel, sheetKind)

fun ProfileUiState.copy(
    isLoading: Boolean = this.isLoading,
    error: ErrorModel? = this.error,
    userInfo: UserInfoModel? = this.userInfo,
    showLogout: Boolean = this.showLogout,
    showKyc: Boolean = this.showKyc
): ProfileUiState = ProfileUiState(isLoading, error, userInfo, showLogout, showKyc)

fun QrcodeUiState.copy(
    walletList: List<*>? = this.walletList,
    qrcodeList: List<*>? = this.qrcodeList,
    qrcodeUri: Uri? = this.qrcodeUri,
    error: ErrorModel? = this.error,
    saveSuccess: Boolean = this.saveSuccess,
    showPermissionSetting: Boolean = this.showPermissionSetting
): QrcodeUiState = QrcodeUiState(walletList, qrcodeList, qrcodeUri, error, saveSuccess, showPermissionSetting)

fun RealVerifiedUiState.copy(
    isLoading: Boolean = this.isLoading,
    step: Int = this.step,
    realName: String? = this.realName,
    identityNumber: String? = this.identityNumber,
    birth: String? = this.birth,
    phoneNumber: String? = this.phoneNumber,
    phoneVerifyCode: String? = this.phoneVerifyCode,
    canPhoneVerifyCode: Boolean = this.canPhoneVerifyCode,
    tickTime: Long = this.tickTime,
    step1Next: Boolean = this.step1Next,
    certifiedTypeList: List<*>? = this.certifiedTypeList,
    selectCertifiedType: CertifiedTypeModel? = this.selectCertifiedType,
    step2Next: Boolean = this.step2Next,
    frontUrl: String? = this.frontUrl,
    backUrl: String? = this.backUrl,
    holdingUrl: String? = this.holdingUrl,
    canSubmit: Boolean = this.canSubmit,
    verifySuccess: Boolean = this.verifySuccess,
    error: ErrorModel? = this.error,
    showDatePicker: Boolean = this.showDatePicker,
    alarm: ErrorModel? = this.alarm,
    showPermissionSetting: Boolean = this.showPermissionSetting
): RealVerifiedUiState = RealVerifiedUiState(isLoading, step, realName, identityNumber, birth, phoneNumber, phoneVerifyCode, canPhoneVerifyCode, tickTime, step1Next, certifiedTypeList, selectCertifiedType, step2Next, frontUrl, backUrl, holdingUrl, canSubmit, verifySuccess, error, showDatePicker, alarm, showPermissionSetting)

fun RecordUiState.copy(
    isLoading: Boolean = this.isLoading,
    error: ErrorModel? = this.error,
    walletInfo: WalletModel? = this.walletInfo,
    userInfo: UserInfoModel? = this.userInfo,
    recordFilterList: List<*>? = this.recordFilterList,
    recordsList: List<*>? = this.recordsList,
    page: Int = this.page,
    pageSize: Int = this.pageSize,
    isLastPage: Boolean = this.isLastPage,
    tags: List<*>? = this.tags,
    walletList: List<*>? = this.walletList,
    filterModel: RecordFilterRequest? = this.filterModel
): RecordUiState = RecordUiState(isLoading, error, walletInfo, userInfo, recordFilterList, recordsList, page, pageSize, isLastPage, tags, walletList, filterModel)

fun RegisterUiState.copy(
    isLoading: Boolean = this.isLoading,
    nickname: String? = this.nickname,
    email: String? = this.email,
    password: String? = this.password,
    passwordConfirm: String? = this.passwordConfirm,
    tradePwd: String? = this.tradePwd,
    tradePwdConfirm: String? = this.tradePwdConfirm,
    verifyCode: String? = this.verifyCode,
    canValidateCode: Boolean = this.canValidateCode,
    canSubmit: Boolean = this.canSubmit,
    verifySuccess: Boolean = this.verifySuccess,
    tickTime: Long = this.tickTime,
    registerSuccess: Boolean = this.registerSuccess,
    error: ErrorModel? = this.error,
    showEmailError: Boolean = this.showEmailError
): RegisterUiState = RegisterUiState(isLoading, nickname, email, password, passwordConfirm, tradePwd, tradePwdConfirm, verifyCode, canValidateCode, canSubmit, verifySuccess, tickTime, registerSuccess, error, showEmailError)

fun SafetyUiState.copy(
    isLoading: Boolean = this.isLoading,
    error: ErrorModel? = this.error,
    userInfo: UserInfoModel? = this.userInfo,
    showLogout: Boolean = this.showLogout,
    showKyc: Boolean = this.showKyc,
    isBiometricLogin: Boolean = this.isBiometricLogin,
    isBiometricTrade: Boolean = this.isBiometricTrade
): SafetyUiState = SafetyUiState(isLoading, error, userInfo, showLogout, showKyc, isBiometricLogin, isBiometricTrade)

fun SellCurrencyUiState.copy(
    error: ErrorModel? = this.error,
    isLoading: Boolean = this.isLoading,
    model: TradeOrderModel? = this.model,
    amountText: String? = this.amountText,
    changeAmount: String? = this.changeAmount,
    fiatMoney: String? = this.fiatMoney,
    quickList: List<*>? = this.quickList,
    isSelCardExpand: Boolean = this.isSelCardExpand,
    selectCard: BankCardModel? = this.selectCard,
    receiveMethodList: List<*>? = this.receiveMethodList,
    canNext: Boolean = this.canNext,
    paymentMethodList: List<*>? = this.paymentMethodList,
    selPayment: PaymentSettingModel? = this.selPayment,
    faceAlarm: ErrorModel? = this.faceAlarm,
    showPermissionSetting: PermissionSettingModel? = this.showPermissionSetting
): SellCurrencyUiState = SellCurrencyUiState(error, isLoading, model, amountText, changeAmount, fiatMoney, quickList, isSelCardExpand, selectCard, receiveMethodList, canNext, paymentMethodList, selPayment, faceAlarm, showPermissionSetting)

fun SellPendingQuickUiState.copy(
    isLoading: Boolean = this.isLoading,
    isMatchLoading: Boolean = this.isMatchLoading,
    error: ErrorModel? = this.error,
    canNext: Boolean = this.canNext,
    showExpiredHint: ErrorModel? = this.showExpiredHint,
    flowUrls: List<*>? = this.flowUrls,
    showPermissionSetting: PermissionSettingModel? = this.showPermissionSetting,
    paymentMethodList: List<*>? = this.paymentMethodList,
    selPayment: PaymentSettingModel? = this.selPayment,
    alarm: ErrorModel? = this.alarm
): SellPendingQuickUiState = SellPendingQuickUiState(isLoading, isMatchLoading, error, canNext, showExpiredHint, flowUrls, showPermissionSetting, paymentMethodList, selPayment, alarm)

fun SendImageUiState.copy(
    error: ErrorModel? = this.error,
    isLoading: Boolean = this.isLoading,
    request: SendMessageRequest? = this.request
): SendImageUiState = SendImageUiState(error, isLoading, request)

fun SpotGoodsUiState.copy(
    error: ErrorModel? = this.error,
    currencyList: List<*>? = this.currencyList,
    currencyType: Int = this.currencyType,
    tabIndex: Int = this.tabIndex,
    userInfo: UserInfoModel? = this.userInfo,
    buyList: List<*>? = this.buyList,
    sellList: List<*>? = this.sellList,
    buyPage: Int = this.buyPage,
    sellPage: Int = this.sellPage,
    buyRefreshing: Boolean = this.buyRefreshing,
    sellRefreshing: Boolean = this.sellRefreshing,
    isBuyLoading: Boolean = this.isBuyLoading,
    isBuyLastPage: Boolean = this.isBuyLastPage,
    isSellLoading: Boolean = this.isSellLoading,
    isSellLastPage: Boolean = this.isSellLastPage,
    pageSize: Int = this.pageSize,
    showKyc: Boolean = this.showKyc,
    paymentHour: Int = this.paymentHour
): SpotGoodsUiState = SpotGoodsUiState(error, currencyList, currencyType, tabIndex, userInfo, buyList, sellList, buyPage, sellPage, buyRefreshing, sellRefreshing, isBuyLoading, isBuyLastPage, isSellLoading, isSellLastPage, pageSize, showKyc, paymentHour)

fun ThirdPaymentSettingUiState.copy(
    model: PaymentSettingModel? = this.model,
    userInfo: UserInfoModel? = this.userInfo,
    error: ErrorModel? = this.error,
    isLoading: Boolean = this.isLoading
): ThirdPaymentSettingUiState = ThirdPaymentSettingUiState(model, userInfo, error, isLoading)

fun TradeRootUiState.copy(
    error: ErrorModel? = this.error,
    selTradeType: SelectTradeTypeModel? = this.selTradeType,
    typeList: List<*>? = this.typeList,
    sheetType: String? = this.sheetType,
    fastTradeType: Int = this.fastTradeType,
    newbieModel: NewbieModel? = this.newbieModel,
    step: Int = this.step
): TradeRootUiState = TradeRootUiState(error, selTradeType, typeList, sheetType, fastTradeType, newbieModel, step)

fun TransferOutUiState.copy(
    isLoading: Boolean = this.isLoading,
    type: Int = this.type,
    currencyList: List<*>? = this.currencyList,
    currencyType: Int = this.currencyType,
    tradeAccount: String? = this.tradeAccount,
    amountText: String? = this.amountText,
    feeText: String? = this.feeText,
    canNext: Boolean = this.canNext,
    tradeSuccess: Boolean = this.tradeSuccess,
    transferOutRequest: TransferOutRequest? = this.transferOutRequest,
    transferModel: TransferModel? = this.transferModel,
    platformDto: PlatformModel? = this.platformDto,
    totalAmountText: String? = this.totalAmountText,
    error: ErrorModel? = this.error,
    qrcode: String? = this.qrcode,
    showPermissionSetting: Boolean = this.showPermissionSetting,
    alarm: ErrorModel? = this.alarm
): TransferOutUiState = TransferOutUiState(isLoading, type, currencyList, currencyType, tradeAccount, amountText, feeText, canNext, tradeSuccess, transferOutRequest, transferModel, platformDto, totalAmountText, error, qrcode, showPermissionSetting, alarm)

fun UpdateVersionUiState.copy(
    status: Int = this.status,
    progress: Float = this.progress,
    versionModel: VersionModel? = this.versionModel,
    showPermissionSetting: Boolean = this.showPermissionSetting
): UpdateVersionUiState = UpdateVersionUiState(status, progress, versionModel, showPermissionSetting)
