package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel

suspend fun TransferOutViewModel.transferOut(): Any? {
        val state = stateReader.value
        val num = state.feeText.toDoubleOrNull() ?: 0.0
        return transferEvents.submitTransfer(
            number = num,
            tradeAccount = state.tradeAccount,
            currencyType = state.currencyType,
        )
    }
