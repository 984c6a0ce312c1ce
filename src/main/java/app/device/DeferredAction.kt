package app.device

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.navigation.f0_2
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.model.CUsedAccountAddModel
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.model.PermissionSettingModel
import com.py.hquc.hiwallet.model.TransferModel
import com.py.hquc.hiwallet.model.request.EditPhoneRequest
import com.py.hquc.hiwallet.viewmodel.AccountLockedViewModel
import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel
import com.py.hquc.hiwallet.viewmodel.AddContactViewModel
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import com.py.hquc.hiwallet.viewmodel.CUsedAddViewModel
import com.py.hquc.hiwallet.viewmodel.CUsedEditViewModel
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import com.py.hquc.hiwallet.viewmodel.EditBankCardViewModel
import com.py.hquc.hiwallet.viewmodel.ForgetPasswordViewModel
import com.py.hquc.hiwallet.viewmodel.ForgetTradePwdViewModel
import com.py.hquc.hiwallet.viewmodel.MerchantOrderViewModel
import com.py.hquc.hiwallet.viewmodel.MyAccountViewModel
import com.py.hquc.hiwallet.viewmodel.OfflineDepositViewModel
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.update
import route.RouteEvent
import screens.BankCardNavOptions
import screens.PhoneNavOptions
import transferscreens.TransferNavOptions
import app.state.AccountLockedUiState
import app.state.AddBankCardUiState
import app.state.AddContactUiState
import app.state.BuyCurrencyUiState
import app.state.BuyPendingQuickUiState
import app.state.BuyPendingUiState
import app.state.CUsedAddUiState
import app.state.CUsedEditUiState
import app.state.ChatUiState
import app.state.EditBankCardUiState
import app.state.ForgetPasswordUiState
import app.state.ForgetTradePwdUiState
import app.state.MyAccountUiState
import app.state.MyPendingUiState
import app.state.OfflineDepositUiState
import app.state.RealVerifiedUiState
import app.state.SellCurrencyUiState
import app.state.SellPendingQuickUiState
import app.state.SellPendingUiState
import app.state.TransferOutUiState

// Several small UI actions share this class; [kind] selects which one runs.
// The last argument of each state copy is the mask of fields that keep their current value.
class DeferredAction(
    @JvmField val target: Any?,
    @JvmField val source: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : () -> Unit {

    constructor(model: ViewModel, extra: Any?, source: String, kind: Int) : this(model, source, extra, kind)

    constructor(source: String, model: SavedStateViewModel, extra: f0_2) : this(model, source, extra, 15)

    override fun invoke() {
        when (kind) {
            0 -> {
                val cacheDirectory = target as CacheDirectory
                val file = File(cacheDirectory.realPath!!)
                if (!file.exists()) {
                    file.mkdirs()
                }
                val file2 = File("${cacheDirectory.realPath}/${source as String}")
                if (!file2.exists()) {
                    file2.createNewFile()
                }
                val array = extra as ByteArray
                FileOutputStream(file2).use {
                    it.write(array)
                }
            }
            7 -> {
                val json = Gson().toJson(target as BankCardModel)
                val savedStateViewModel = source as SavedStateViewModel
                savedStateViewModel.saveValue("edit_bank_card", json)
                (extra as f0_2).n("edit_bank_card", BankCardNavOptions.editBankCard)
            }
            15 -> {
                val json = Gson().toJson(
                    EditPhoneRequest(phone = source as String)
                )
                val savedStateViewModel = target as SavedStateViewModel
                savedStateViewModel.saveValue("original_phone", json)
                (extra as f0_2).n("original_phone", PhoneNavOptions.originalPhone)
            }
            1 -> {
                (target as AddContactViewModel).updateState(
                    AddContactUiState.copy(
                        (source as State<AddContactUiState>).value,
                        null,
                        null,
                        false,
                        null,
                        false,
                        false,
                        31
                    )
                )
                val intent2 = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                UiHelpers.startWithPackageUri(extra as Context, "package", null, intent2, intent2)
            }
            2 -> {
                (target as ChatViewModel).updateState(
                    ChatUiState.copy(
                        (source as State<ChatUiState>).value,
                        false, false, false, null, null, false, false, null, null, false, false, false, false,
                        null, null, null, false, null, false, 1048575
                    )
                )
                val intent3 = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                UiHelpers.startWithPackageUri(extra as Context, "package", null, intent3, intent3)
            }
            3 -> {
                val state = target as State<ChatUiState>
                if (state.value.isUploadLoading) {
                    (source as ChatViewModel).updateState(
                        ChatUiState.copy(
                            state.value,
                            false, false, false, null, null, false, false, null, null, false, false, false, false,
                            null, null, null, false, null, false, 2093055
                        )
                    )
                } else {
                    (extra as f0_2).p()
                }
            }
            4 -> {
                (target as AccountLockedViewModel).submit(
                    AccountLockedUiState.copy(
                        (source as State<AccountLockedUiState>).value,
                        false, null, false, 0L, null,
                        false, false, false, null, 447
                    )
                )
                (extra as f0_2).p()
            }
            5 -> {
                (target as AddBankCardViewModel).updateState(
                    AddBankCardUiState.copy(
                        (extra as State<AddBankCardUiState>).value,
                        false, false,
                        (extra as State<AddBankCardUiState>).value.request.copy(idCard = source as String),
                        null, false, false, null, null, null, false, false, 196591
                    )
                )
            }
            6 -> {
                (target as AddBankCardViewModel).updateState(
                    AddBankCardUiState.copy(
                        (source as State<AddBankCardUiState>).value, false, false, null, null, false, false,
                        null, null, null, false, false, 262135
                    )
                )
                (extra as f0_2).p()
            }
            8 -> {
                (target as CUsedAddViewModel).updateState(
                    CUsedAddUiState.copy(
                        (source as State<CUsedAddUiState>).value, null, null,
                        false, false, false, false, 55
                    )
                )
                (extra as f0_2).p()
            }
            9 -> {
                (target as CUsedAddViewModel).updateState(
                    CUsedAddUiState.copy(
                        (source as State<CUsedAddUiState>).value, null, null,
                        false, false, false, false, 31
                    )
                )
                val intent4 = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                UiHelpers.startWithPackageUri(extra as Context, "package", null, intent4, intent4)
            }
            10 -> {
                (target as CUsedEditViewModel).updateState(
                    CUsedEditUiState.copy(
                        (source as State<CUsedEditUiState>).value,
                        null, null, false, false, 11
                    )
                )
                (extra as f0_2).p()
            }
            11 -> {
                (target as EditBankCardViewModel).updateState(
                    EditBankCardUiState.copy(
                        (source as State<EditBankCardUiState>).value,
                        null, false, false, false, false, null, 111
                    )
                )
                (extra as f0_2).p()
            }
            12 -> {
                (target as ForgetPasswordViewModel).submit(
                    ForgetPasswordUiState.copy(
                        (source as State<ForgetPasswordUiState>).value,
                        false, null, null, null, null, false, 0L, false, false, false, null, false, 14335
                    )
                )
                (extra as f0_2).p()
            }
            13 -> {
                (target as ForgetTradePwdViewModel).submit(
                    ForgetTradePwdUiState.copy(
                        (source as State<ForgetTradePwdUiState>).value,
                        false, null, null, null, null, false, 0L, false, false, false, null, 1535
                    )
                )
                (extra as f0_2).p()
            }
            14 -> {
                val model = target as OfflineDepositViewModel
                val newState = OfflineDepositUiState.copy(
                    (source as State<OfflineDepositUiState>).value,
                    null, (extra as BankCardModel?), null, 11
                )
                model.uiState.update { newState }
            }
            16 -> {
                (target as RealVerifiedViewModel).submitVerification(
                    RealVerifiedUiState.copy(
                        (source as State<RealVerifiedUiState>).value,
                        false, 0, null, null, null, null, null, false, 0L, false, null, null, false, null, null,
                        null, false, false, null, false, null, false, 2097151
                    )
                )
                val intent5 = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                UiHelpers.startWithPackageUri(extra as Context, "package", null, intent5, intent5)
            }
            17 -> {
                (target as MerchantOrderViewModel).sendContent(
                    extra as Context,
                    source as String
                )
            }
            18 -> {
                (target as BuyCurrencyViewModel).updateState(
                    BuyCurrencyUiState.copy(
                        (source as State<BuyCurrencyUiState>).value, null, null, false, null, null, null, null,
                        null, false, null, null, null, PermissionSettingModel(), 32767
                    )
                )
                val intent6 = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                UiHelpers.startWithPackageUri(extra as Context, "package", null, intent6, intent6)
            }
            19 -> {
                val state = target as State<BuyPendingQuickUiState>
                val arrayList = state.value.tags.toMutableList()
                arrayList.remove(source as String)
                (extra as BuyPendingQuickViewModel).updateState(
                    BuyPendingQuickUiState.copy(
                        state.value, false, false, null,
                        false, null, arrayList, null, null, null, null, 991
                    )
                )
            }
            20 -> {
                (target as BuyPendingQuickViewModel).updateState(
                    BuyPendingQuickUiState.copy(
                        (source as State<BuyPendingQuickUiState>).value, false, false, null, false, null,
                        null, PermissionSettingModel(), null, null, null, 959
                    )
                )
                val intent7 = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                UiHelpers.startWithPackageUri(extra as Context, "package", null, intent7, intent7)
            }
            21 -> {
                (target as BuyPendingViewModel).updateState(
                    BuyPendingUiState.copy(
                        (source as State<BuyPendingUiState>).value, false, null,
                        null, null, null, null, null, null, false, null, null, false, null, null,
                        null, false, null, null, null, null, false, 268435455
                    )
                )
                val intent8 = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                UiHelpers.startWithPackageUri(extra as Context, "package", null, intent8, intent8)
            }
            22 -> {
                val json = Gson().toJson((target as State<MyPendingUiState>).value.model)
                val savedStateViewModel = source as SavedStateViewModel
                savedStateViewModel.saveValue("my_pending_request", json)
                (extra as TradeRootViewModel).sendAction(RouteEvent("my_pending_filter"))
            }
            23 -> {
                (target as SellCurrencyViewModel).updateState(
                    SellCurrencyUiState.copy(
                        (source as State<SellCurrencyUiState>).value, null, false, null, null, null,
                        null, null, false, null, null, null, PermissionSettingModel(), 16383
                    )
                )
                val intent9 = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                UiHelpers.startWithPackageUri(extra as Context, "package", null, intent9, intent9)
            }
            24 -> {
                val state = target as State<SellPendingQuickUiState>
                val arrayList2 = state.value.flowUrls.toMutableList()
                arrayList2.remove(source as String)
                (extra as SellPendingQuickViewModel).updateState(
                    SellPendingQuickUiState.copy(
                        state.value, false, false, null,
                        false, null, arrayList2, null, null, null, null, 991
                    )
                )
            }
            25 -> {
                (target as SellPendingViewModel).updateSubmitEnabled(
                    SellPendingUiState.copy(
                        (source as State<SellPendingUiState>).value, false, null, false, null, null, null,
                        null, null, null, null, null, null, false, null, null, null, false, null, null, null, null,
                        false, 8388607
                    )
                )
                val intent10 = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                UiHelpers.startWithPackageUri(extra as Context, "package", null, intent10, intent10)
            }
            26 -> {
                val value = (extra as MutableState<TransferModel>).value
                val json = Gson().toJson(
                    CUsedAccountAddModel(
                        value.tradeMemberAccount,
                        value.currencyType, false
                    )
                )
                val savedStateViewModel = target as SavedStateViewModel
                savedStateViewModel.saveValue("common_used_add", json)
                (source as f0_2).n("common_used_add", TransferNavOptions.commonUsedAdd)
            }
            27 -> {
                (target as TransferOutViewModel).updateState(
                    TransferOutUiState.copy(
                        (source as State<TransferOutUiState>).value, false, 0, null, (extra as CurrencyModel).code,
                        null, null, null, false, null, null, null, null, null, null, false, null, 131063
                    )
                )
            }
            28 -> {
                (target as TransferOutViewModel).updateState(
                    TransferOutUiState.copy(
                        (source as State<TransferOutUiState>).value, false, 0, null, 0, null, null, null, false,
                        null, null, null, null, null, null, false, null, 98303
                    )
                )
                val intent11 = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                UiHelpers.startWithPackageUri(extra as Context, "package", null, intent11, intent11)
            }
            else -> {
                (target as MyAccountViewModel).updateState(
                    MyAccountUiState.copy(
                        (source as State<MyAccountUiState>).value, null, null,
                        null, null, false, null, false, 63
                    )
                )
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                UiHelpers.startWithPackageUri(extra as Context, "package", null, intent, intent)
            }
        }
    }
}
