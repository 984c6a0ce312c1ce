/*
 * Builds a no-argument callback that sets one verify tag to true: "real_verify" for mode 0,
 * "phone" for any other mode.
 */
package app.safety

import com.py.hquc.hiwallet.viewmodel.SafetyViewModel

class VerifyFlagSetter(
    private val viewModel: SafetyViewModel,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                viewModel.setVerifyTag("real_verify", true)
            }
            else -> {
                viewModel.setVerifyTag("phone", true)
            }
        }
    }
}
