package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import app.events.types.ShowSheetEvent
import app.rules.AmountFormatter
import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.TransferOutRequest
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * The transfer's first step: asks the server for the fee of the entered amount, shows the fee and the amount
 * deducted, and keeps the transfer request; when [isInnerWallet] is set the confirmation sheet is asked for.
 */
suspend fun TransferOutViewModel.executeTransferSubmit(isInnerWallet: Boolean) {
    val current = state.value
    val amount = current.amountText.toDoubleOrNull() ?: 0.0
    _state.update { it.copy(isLoading = true) }
    val response = withContext(Dispatchers.IO) { transferOut() }
    when (response.code) {
        200 -> {
            val fee = (response.data as? Number)?.toDouble() ?: 0.0
            val request = TransferOutRequest(
                amount = amount,
                tradeAccount = current.tradeAccount,
                feeAmount = fee,
                currencyType = current.currencyType,
                qrType = current.type,
                qrcode = current.qrcode,
                platformDto = current.platformDto,
            )
            _state.update {
                it.copy(
                    isLoading = false,
                    feeText = AmountFormatter.format(fee, 2),
                    totalAmountText = AmountFormatter.format(amount + fee, 2),
                    transferOutRequest = request,
                )
            }
            if (isInnerWallet) effectFlow.emit(ShowSheetEvent)
        }

        10007 -> {
            _state.update { it.copy(isLoading = false) }
            SessionManager.instance.emit(SessionExpiredEvent)
        }
        else -> _state.update {
            it.copy(isLoading = false, error = ErrorModel(isShow = true, code = response.code, msg = response.message ?: ""))
        }
    }
}
