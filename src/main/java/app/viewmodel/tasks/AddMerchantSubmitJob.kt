package app.viewmodel.tasks

import app.api.MerchantCreditRemote
import app.events.types.SessionExpiredEvent
import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.request.AddMerchantRequest
import com.py.hquc.hiwallet.model.request.CreateMerchantCreditOrderRequest
import com.py.hquc.hiwallet.viewmodel.AddMerchantViewModel
import event.SaveMerchantOrderEvent
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Creates the merchant credit order of [request] (CNYT, currency type 1) with the trade [password]
 * ([biometric]: the password is the stored one the biometric prompt released). The created order
 * opens the order page; a failure shows its error.
 */
suspend fun AddMerchantSubmitJob(biometric: Boolean, viewModel: AddMerchantViewModel, request: AddMerchantRequest, password: String) {
    val response = withContext(Dispatchers.IO) {
        MerchantCreditRemote().createMerchantCreditOrder(
            CreateMerchantCreditOrderRequest(
                amount = request.amount,
                currencyType = 1,
                paymentBankId = request.payBankCard.id,
                receiptBankId = request.receiveBankCard.id,
                tradePassword = password
            )
        )
    }
    when (response.code) {
        200 -> {
            viewModel.state.update { it.copy(error = ErrorModel()) }
            viewModel.events.emit(SaveMerchantOrderEvent(response.data))
        }
        10007 -> SessionManager.expiredFlow().postEvent(SessionExpiredEvent)
        else -> viewModel.state.update { it.copy(error = ErrorModel(true, response.code, response.message ?: "")) }
    }
}
