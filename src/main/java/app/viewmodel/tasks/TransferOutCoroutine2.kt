/*
 * Submits a transfer from the current state and returns the raw response.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel

suspend fun TransferOutViewModel.transferOut(): BaseResponse<Any?> {
        val state = state.value
        // Amount text that doesn't parse, such as "12a" or blank, is submitted as 0.0.
        val num = state.amountText.toDoubleOrNull() ?: 0.0
        return transferEvents.submitTransfer(
            amount = num,
            tradeAccount = state.tradeAccount,
            currencyType = state.currencyType,
        )
    }
