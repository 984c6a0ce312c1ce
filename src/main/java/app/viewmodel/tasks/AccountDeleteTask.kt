/*
 * Suspend wrapper that passes address to messageEvent.closeTradeAccount and returns whatever that
 * call returns.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.CUsedAccountManagerViewModel

internal class AccountDeleteTask(
    private val viewModel: CUsedAccountManagerViewModel,
    private val address: Int,
) {
    suspend operator fun invoke() =
        viewModel.messageEvent.closeTradeAccount(address)
}
