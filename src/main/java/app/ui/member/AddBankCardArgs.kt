package app.ui.member

import androidx.navigation.NavOptionsBuilder

/**
 * Shared lambdas picked by [kind]: navigate-option blocks (single-top; MAIN_OPTIONS also drops
 * "login" from the back stack) and the content-type selectors of list items.
 */
class AddBankCardArgs(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val options = p1 as? NavOptionsBuilder ?: return
        if (kind == 0) {
            options.popUpTo("login") { inclusive = true }
        }
        options.launchSingleTop = true
    }

    companion object {
        @JvmField val MAIN_OPTIONS = AddBankCardArgs(0)
        @JvmField val NAV_OPTIONS = AddBankCardArgs(1)
        @JvmField val COMMON_USED_EDIT = AddBankCardArgs(2)
        @JvmField val COMMON_USED_EDIT_SECONDARY = AddBankCardArgs(3)
        @JvmField val BANK_CARD_MANAGER = AddBankCardArgs(4)
        @JvmField val THIRD_PAYMENT_SETTING = AddBankCardArgs(5)
        @JvmField val OFFLINE_DEPOSIT = AddBankCardArgs(6)
        @JvmField val navOptions = AddBankCardArgs(7)
        @JvmField val bankCardsArgs = AddBankCardArgs(8)
        @JvmField val usdtArgs = AddBankCardArgs(9)
    }
}
