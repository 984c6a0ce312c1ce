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
import app.state.QrcodeUiState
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
    private val state = MutableStateFlow(
        QrcodeUiState(
            address = emptyList(),
            wallet = emptyList(),
            select = null,
            model = ErrorModel(),
            isDark = false,
            canShowMenu = false
        )
    )
    val stateFlow: StateFlow<QrcodeUiState> = state.asStateFlow()
    private val events = MutableSharedFlow<Any>()
    val eventsFlow = events.asSharedFlow()
    private val accountRepository = AccountRepository()
    companion object{
        suspend fun generateQrcode(viewModel: QrcodeViewModel, context: Context, wallet: WalletAccountModel): Bitmap? {
            if (wallet.account.isBlank()) return null
            val coinType = wallet.currencyType.toString()
            val qrModel = QrcodeModel(
                address = wallet.account,
                type = 1,
                coinType = coinType
            )
            val json = Gson().toJson(qrModel)
            return withContext(Dispatchers.Default) {
                generateQrcodeBitmap(context, viewModel, json)
            }
        }

        fun animateQrcodeIn(viewModel: QrcodeViewModel, view: View, account: String, buttonHeight: Int, scrollHeight: Int, duration: Float) {
            viewModel.viewModelScope.launch { animateQrcodeInTask(buttonHeight, scrollHeight, viewModel, view, account, 0f, duration) }
        }

        fun animateQrcodeOut(viewModel: QrcodeViewModel, view: View, scaleDown: Float, buttonHeight: Int, scrollHeight: Int) {
            viewModel.viewModelScope.launch { animateQrcodeOutTask(buttonHeight, scrollHeight, viewModel,  0f, scaleDown, view) }
        }
    }

    fun updateState(uiState: QrcodeUiState) {
        state.update { uiState }
    }
}
