/*
 * Turns one input callback into a RealVerifiedViewModel state update, with kind choosing the
 * field: date-picker result, name, ID number, phone, verification code or certification type. Each
 * branch casts the argument to the type it expects, so a kind paired with the wrong argument type
 * throws ClassCastException.
 */
package app.ui.member

import app.state.copy
import androidx.compose.runtime.State
import com.py.hquc.hiwallet.model.CertifiedTypeModel
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel
import app.state.RealVerifiedUiState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 实名认证事件处理（kind 区分事件）
 */
class VerifiedInputHandler(
    private val viewModel: RealVerifiedViewModel,
    private val state: State<RealVerifiedUiState>,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // The number is read as epoch milliseconds and formatted as yyyy-MM-dd in the
                // default time zone, so 0 gives 1970-01-01 in UTC. The same update also closes the
                // date picker.
                val time = (p1 as Number).toLong()
                val ft = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val myDate = Date(time)
                val birth = ft.format(myDate)
                viewModel.updateState(state.value.copy(birth = birth, showDatePicker = false))
            }
            // For this branch and the three below, over-long text is rejected whole, leaving the
            // field unchanged.
            1 -> (p1 as String).let { if (it.length <= 30) viewModel.updateState(state.value.copy(realName = it)) }
            2 -> (p1 as String).let { if (it.length <= 30) viewModel.updateState(state.value.copy(identityNumber = it)) }
            3 -> (p1 as String).let { if (it.length <= 11) viewModel.updateState(state.value.copy(phoneNumber = it)) }
            4 -> (p1 as String).let { if (it.length <= 6) viewModel.updateState(state.value.copy(phoneVerifyCode = it)) }
            else -> viewModel.updateState(state.value.copy(selectCertifiedType = p1 as CertifiedTypeModel))
        }
    }
}
