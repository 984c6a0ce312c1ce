/*
 * Builds, shows and saves the receive QR code for a wallet account. generateQrcode packs the
 * account, type 1 and the currency type as text into a QrcodeModel, serialises it with Gson and
 * draws the bitmap on Dispatchers.Default. The two animate functions launch capture work in the
 * view model's scope and hand it to saveQrcodeTask or qrcodeUploadContinuation. State and UiEvents
 * are exposed read-only, and updateState replaces the whole state.
 */
package com.py.hquc.hiwallet.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.QrcodeModel
import com.py.hquc.hiwallet.model.WalletAccountModel
import app.api.AccountRepository
import app.events.types.UiEvent
import app.state.QrcodeUiState
import app.viewmodel.tasks.captureView
import app.viewmodel.tasks.generateQrcodeBitmap
import app.viewmodel.tasks.qrcodeUploadContinuation
import app.viewmodel.tasks.saveQrcodeTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QrcodeViewModel : ViewModel() {
    val state = MutableStateFlow(
        QrcodeUiState(emptyList<Any>(), emptyList<Any>(), null, ErrorModel(), false, false)
    )
    val stateFlow: StateFlow<QrcodeUiState> = state.asStateFlow()
    val events = MutableSharedFlow<UiEvent>()
    val eventsFlow = events.asSharedFlow()
    val accountRepository = AccountRepository()
    companion object{
        suspend fun generateQrcode(viewModel: QrcodeViewModel, context: Context, wallet: WalletAccountModel): Bitmap? {
            // A blank or whitespace-only account returns null before any JSON or bitmap is made,
            // so callers must handle null.
            if (wallet.account.isBlank()) return null
            // The currency type goes into the payload as text; for example, 2 becomes "2".
            val coinType = wallet.currencyType.toString()
            val qrModel = QrcodeModel(
                account = wallet.account,
                type = 1,
                currencyType = coinType
            )
            val json = Gson().toJson(qrModel)
            // Drawing the bitmap is CPU work, so it runs on Dispatchers.Default, and the result is
            // handed back in the caller's context without blocking its thread.
            return withContext(Dispatchers.Default) {
                generateQrcodeBitmap(json)
            }
        }

        fun animateQrcodeIn(viewModel: QrcodeViewModel, view: View, account: String, buttonHeight: Int, scrollHeight: Int, duration: Float) {
            // captureView runs inside the coroutine with 0f and duration as its last two
            // arguments. Its result is passed to saveQrcodeTask together with the account and the
            // view's context.
            viewModel.viewModelScope.launch { viewModel.saveQrcodeTask(account, view.context, captureView(view, buttonHeight, scrollHeight, 0f, duration)) }
        }

        fun animateQrcodeOut(viewModel: QrcodeViewModel, view: View, scaleDown: Float, buttonHeight: Int, scrollHeight: Int) {
            // This uses the same launching pattern, but the capture arguments and scaleDown go
            // straight to qrcodeUploadContinuation.
            viewModel.viewModelScope.launch { qrcodeUploadContinuation(view, buttonHeight, scrollHeight, 0f, scaleDown, viewModel) }
        }
    }

    fun updateState(uiState: QrcodeUiState) {
        state.update { uiState }
    }
}
