/*
 * A callback that passes false to submitTransfer when mode is 0, and true for any other mode.
 */
package ui.screen.order

import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel

internal class TransferOutFlagAction(
    private val mode: Int,
    private val vm: TransferOutViewModel,
) : () -> Unit {
    override fun invoke() {
        if (mode == 0) vm.submitTransfer(false) else vm.submitTransfer(true)
    }
}
