/*
 * Copies the barcode string to the system clipboard as plain text labelled "barcode", then emits a
 * CopyEvent; the clipboard write runs on the caller's dispatcher.
 */
package app.viewmodel.tasks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel
import app.events.types.CopyEvent

suspend fun QrcodeViewModel.copyBarcode(context: Context, barcode: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("barcode", barcode)
        clipboard.setPrimaryClip(clip)
        events.emit(CopyEvent())
    }
