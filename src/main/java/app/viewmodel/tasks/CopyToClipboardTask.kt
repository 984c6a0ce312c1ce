/*
 * Copies text to the system clipboard as a plain-text clip, then emits a CopyEvent through the
 * view model's events flow once the clip is set.
 */
package app.viewmodel.tasks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.events.types.CopyEvent
import com.py.hquc.hiwallet.viewmodel.MerchantOrderViewModel

suspend fun CopyToClipboardTask(context: Context, text: String, viewModel: MerchantOrderViewModel) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("hiwallet", text))
        viewModel.events.emit(CopyEvent())
}
