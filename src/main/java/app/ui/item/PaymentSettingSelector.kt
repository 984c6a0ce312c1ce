/*
 * Acts as a () -> Unit click handler that writes the shared expanded state and then reports the
 * chosen setting.
 */
package app.ui.item

import androidx.compose.runtime.MutableState
import com.py.hquc.hiwallet.model.PaymentSettingModel

// Mode 0 collapses the state before selecting, any other mode expands it.
class PaymentSettingSelector(
    private val onSelect: (PaymentSettingModel) -> Unit,
    private val paymentSetting: PaymentSettingModel,
    private val expanded: MutableState<Boolean>,
    private val mode: Int
): () -> Unit {

    override fun invoke() {
        when(mode) {
            0 -> {
                // The state is written before onSelect runs, so the callback already reads the new
                // expanded value.
                expanded.value = false
                onSelect(paymentSetting)
            }
            else -> {
                expanded.value = true
                onSelect(paymentSetting)
            }
        }
    }
}
