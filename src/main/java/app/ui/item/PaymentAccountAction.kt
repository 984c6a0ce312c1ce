/*
 * Because it implements () -> Unit, an instance can be handed straight to a click handler.
 */
package app.ui.item

import com.py.hquc.hiwallet.model.PaymentSettingModel

// Mode selects which value of the setting is passed to the callback.
class PaymentAccountAction(
    private val onSelect: ((Any?) -> Unit)?,
    private val setting: PaymentSettingModel,
    private val mode: Int
): () -> Unit {

    override fun invoke() {
        // Every branch calls select(), so invoke() behaves exactly like select(); the real choice
        // happens there.
        when(mode) {
            0 -> select()
            1 -> select()
            2 -> select()
            3 -> select()
            4 -> select()
            else -> select()
        }
    }

    fun select() {
        when(mode) {
            // Modes 0 and 1 pass payAccount, 3 passes the bank account, and 2, 4 and any other
            // mode pass the whole setting. A null onSelect makes the call do nothing.
            0 -> onSelect?.invoke(setting.payAccount)
            1 -> onSelect?.invoke(setting.payAccount)
            2 -> onSelect?.invoke(setting)
            3 -> onSelect?.invoke(setting.bank.bankAccount)
            4 -> onSelect?.invoke(setting)
            else -> onSelect?.invoke(setting)
        }
    }
}
