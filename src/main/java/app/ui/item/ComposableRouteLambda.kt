// updateChangedFlags is internal to the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.item

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.f0_2
import app.chat.AddContactScreen
import app.chat.EditContactScreen
import app.chat.SendImageScreen
import app.chat.bottomChat
import app.chat.chatScreen
import app.finance.ui.RecordDetailScreen
import app.merchant.ui.AddMerchantContent
import app.merchant.ui.AddMerchantScreen
import app.merchant.ui.MerchantManagerScreen
import app.merchant.ui.MerchantOrderScreen
import app.ui.home.ProfileScreen
import app.ui.member.AccountListState
import app.ui.member.AccountLockedScreen
import app.ui.member.AccountManagerScreen
import app.ui.member.BankCardManagerScreen
import app.ui.member.CUsedAddScreen
import app.ui.member.CUsedEditScreen
import app.ui.member.CUsedSelectScreen
import app.ui.member.EditBankCard
import app.ui.member.EditContactUserInfoScreen
import app.ui.member.LoginScreen
import app.ui.member.OriginalPhoneScreen
import app.ui.member.PaymentSettingScreen
import app.ui.member.RealVerifiedReviewScreen
import app.ui.member.ThirdPaymentSettingScreen
import app.ui.notification.AnnouncementScreen
import app.ui.notification.NotificationScreen
import ui.screen.order.BottomToTopWebView
import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.model.ChatBaseModel
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.viewmodel.AccountLockedViewModel
import com.py.hquc.hiwallet.viewmodel.AddContactViewModel
import com.py.hquc.hiwallet.viewmodel.AddMerchantViewModel
import com.py.hquc.hiwallet.viewmodel.AnnouncementViewModel
import com.py.hquc.hiwallet.viewmodel.BankCardManagerViewModel
import com.py.hquc.hiwallet.viewmodel.BottomToTopWebViewViewModel
import com.py.hquc.hiwallet.viewmodel.CUsedAccountManagerViewModel
import com.py.hquc.hiwallet.viewmodel.CUsedAddViewModel
import com.py.hquc.hiwallet.viewmodel.CUsedEditViewModel
import com.py.hquc.hiwallet.viewmodel.CUsedSelectViewModel
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import com.py.hquc.hiwallet.viewmodel.EditBankCardViewModel
import com.py.hquc.hiwallet.viewmodel.EditContactUserInfoViewModel
import com.py.hquc.hiwallet.viewmodel.EditContactViewModel
import com.py.hquc.hiwallet.viewmodel.LoginViewModel
import com.py.hquc.hiwallet.viewmodel.MerchantManagerViewModel
import com.py.hquc.hiwallet.viewmodel.MerchantOrderViewModel
import com.py.hquc.hiwallet.viewmodel.NotificationViewModel
import com.py.hquc.hiwallet.viewmodel.OriginalPhoneViewModel
import com.py.hquc.hiwallet.viewmodel.PaymentSettingViewModel
import com.py.hquc.hiwallet.viewmodel.ProfileViewModel
import com.py.hquc.hiwallet.viewmodel.RealVerifiedReviewViewModel
import com.py.hquc.hiwallet.viewmodel.RecordDetailViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SendImageViewModel
import com.py.hquc.hiwallet.viewmodel.ThirdPaymentSettingViewModel
import kotlin.jvm.internal.Lambda

/**
 * Stores one composable call as three untyped argument slots plus two ints, chosen by variant, so
 * the call can be rerun later through the Function2<Composer, Int, Unit> interface. super(2)
 * records an arity of two, matching that interface.
 */
class ComposableRouteLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Picks which composable invoke calls. Values 0 to 28 each map to a case below. Any other
     * value falls to BottomToTopWebView, so an out-of-range variant raises no error and opens that
     * screen.
     */
    val variant: Int
    // Variants 0-2: an argument and the changed flags; later variants: the changed flags and the default mask
    val firstInt: Int
    /**
     * For variants 0-2 this holds the changed flags. From variant 3 on it is passed unchanged as
     * the last argument, after the flags carried in firstInt.
     */
    val secondInt: Int
    /**
     * first, second and third are typed Any? and cast in invoke. The constructor used must store
     * values of exactly the types the chosen variant casts to, or invoke throws ClassCastException
     * when it runs rather than when the object is built.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(
        firstInt: Int,
        model: PaymentSettingModel,
        second: Any?,
        callback: (String) -> Unit,
        secondInt: Int,
        variant: Int
    ) : super(2) {
        // Serves variants 1 and 2. The PaymentSettingModel goes to first, and the callback lands
        // in third. second is a (String) -> Unit for variant 1 or another PaymentSettingModel for
        // variant 2. The slot types line up with the casts only for these two variants.
        this.variant = variant
        this.firstInt = firstInt
        this.first = model
        this.second = second
        this.third = callback
        this.secondInt = secondInt
    }

    constructor(
        model: BankCardModel,
        callback: () -> Unit,
        firstInt: Int,
        state: AccountListState,
        secondInt: Int
    ) : super(2) {
        // This constructor always builds variant 0. firstInt carries BankCardItem's own int
        // argument and the AccountListState goes to third, matching the order invoke reads them
        // in.
        this.variant = 0
        this.first = model
        this.second = callback
        this.firstInt = firstInt
        this.third = state
        this.secondInt = secondInt
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        firstInt: Int,
        secondInt: Int,
        variant: Int
    ) : super(2) {
        // The general form used from variant 3 on. The caller must order first, second and third
        // to match the case: variant 4 expects ChatBaseModel, ChatViewModel and Modifier, while
        // variant 23 expects Modifier, then f0_2, then AddMerchantViewModel.
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.firstInt = firstInt
        this.secondInt = secondInt
    }

    /**
     * The casts to function types cannot check the parameter types because of erasure. A callback
     * of the wrong shape stored in second or third only fails when it is called, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, i: Int) {
        // The int passed by the caller is unused. Every branch reuses the flags captured at
        // construction, with bit 0 set and run through updateChangedFlags, which makes the rerun
        // composable run its body.
        when (variant) {
            // Variants 0-2 take no extra mask, so only secondInt is forwarded as flags and
            // firstInt is an ordinary argument. For BankCardItem, firstInt sits between the
            // callback and the AccountListState.
            0 -> BankCardItem(this.first as BankCardModel, this.second as () -> Unit, this.firstInt, this.third as AccountListState, composer, updateChangedFlags(this.secondInt or 1))
            1 -> PaymentSettingItem(this.firstInt, this.first as PaymentSettingModel, this.second as (String) -> Unit, this.third as (String) -> Unit, composer, updateChangedFlags(this.secondInt or 1))
            // Same layout as variant 1, except that second is cast to a PaymentSettingModel rather
            // than a callback, giving two models to compare.
            2 -> PaymentSettingCompareItem(this.firstInt, this.first as PaymentSettingModel, this.second as PaymentSettingModel, this.third as (String) -> Unit, composer, updateChangedFlags(this.secondInt or 1))
            // From here on firstInt is the flags value, to which bit 0 is added, and secondInt is
            // forwarded untouched as the final argument. Most screens take f0_2, their view model
            // and SavedStateViewModel in that order.
            3 -> AddContactScreen(this.first as f0_2, this.second as AddContactViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            // bottomChat takes a ChatBaseModel first and a Modifier third, so it does not follow
            // the screen layout.
            4 -> bottomChat(this.first as ChatBaseModel, this.second as ChatViewModel, this.third as Modifier, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            // SavedStateViewModel comes second and ChatViewModel third here, the reverse of most
            // screen cases.
            5 -> chatScreen(this.first as f0_2, this.second as SavedStateViewModel, this.third as ChatViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            6 -> EditContactScreen(this.first as f0_2, this.second as EditContactViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            7 -> SendImageScreen(this.first as f0_2, this.second as SendImageViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            8 -> RecordDetailScreen(this.first as f0_2, this.second as RecordDetailViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            9 -> ProfileScreen(this.first as f0_2, this.second as ProfileViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            // third is cast to a String here instead of a SavedStateViewModel.
            10 -> AccountLockedScreen(this.first as f0_2, this.second as AccountLockedViewModel, this.third as String, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            11 -> BankCardManagerScreen(this.first as f0_2, this.second as BankCardManagerViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            12 -> AccountManagerScreen(this.first as f0_2, this.second as CUsedAccountManagerViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            13 -> CUsedAddScreen(this.first as f0_2, this.second as CUsedAddViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            14 -> CUsedEditScreen(this.first as f0_2, this.second as CUsedEditViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            15 -> CUsedSelectScreen(this.first as f0_2, this.second as CUsedSelectViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            16 -> EditBankCard(this.first as f0_2, this.second as EditBankCardViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            17 -> EditContactUserInfoScreen(this.first as f0_2, this.second as EditContactUserInfoViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            18 -> LoginScreen(this.first as f0_2, this.second as LoginViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            19 -> OriginalPhoneScreen(this.first as f0_2, this.second as OriginalPhoneViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            20 -> PaymentSettingScreen(this.first as f0_2, this.second as PaymentSettingViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            21 -> RealVerifiedReviewScreen(this.first as f0_2, this.second as RealVerifiedReviewViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            22 -> ThirdPaymentSettingScreen(this.first as f0_2, this.second as ThirdPaymentSettingViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            // AddMerchantContent takes the Modifier first and f0_2 second, the reverse of the
            // screen entries.
            23 -> AddMerchantContent(this.first as Modifier, this.second as f0_2, this.third as AddMerchantViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            24 -> AddMerchantScreen(this.first as f0_2, this.second as AddMerchantViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            25 -> MerchantManagerScreen(this.first as f0_2, this.second as MerchantManagerViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            26 -> MerchantOrderScreen(this.first as f0_2, this.second as MerchantOrderViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            27 -> AnnouncementScreen(this.first as f0_2, this.second as AnnouncementViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            // Like chatScreen, NotificationScreen takes SavedStateViewModel before its own view
            // model.
            28 -> NotificationScreen(this.first as f0_2, this.second as SavedStateViewModel, this.third as NotificationViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
            else -> BottomToTopWebView(this.first as f0_2, this.second as BottomToTopWebViewViewModel, this.third as SavedStateViewModel, composer, updateChangedFlags(this.firstInt or 1), this.secondInt)
        }
    }

}
