/*
 * Fetches wallet accounts on the IO dispatcher and stores them in state, then builds one QR code
 * bitmap per account and stores those. Code 10007 posts a session-expired event, and other codes
 * change nothing.
 */
package app.viewmodel.tasks

import android.content.Context
import android.graphics.Bitmap
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy
import com.py.hquc.hiwallet.model.WalletAccountModel

suspend fun qrcodeGenerateJob(viewModel: QrcodeViewModel, context: Context) {
    // IO work
    val baseResp = withContext(Dispatchers.IO) {
        LoadQrcodeData(viewModel)()
    }

    when (baseResp.code) {
        200 -> {
            val accounts = baseResp.data as List<WalletAccountModel>?
            accounts?.let { list ->
                viewModel.state.update { it.copy(walletList = list) }

                // Bitmaps are built on the caller's dispatcher after the fetch returns, and
                // observers see walletList before qrcodeList. A null bitmap is skipped, so
                // qrcodeList can be shorter than walletList and indices need not line up.
                val bitmaps = mutableListOf<Bitmap>()
                for (account in list) {
                    val bmp = QrcodeViewModel.generateQrcode(viewModel, context, account)
                    bmp?.let { bitmaps.add(it) }
                }

                viewModel.state.update { it.copy(qrcodeList = bitmaps) }
            }
        }
        10007 -> {
            // Session expired: post a global event
            SessionManager.instance.post(SessionExpiredEvent)
        }

        else -> {}
    }
}
