/*
 * Copies the given text to the system clipboard as a plain-text clip, then emits a CopyEvent on
 * the order-status view model.
 */
package app.viewmodel.tasks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.events.types.CopyEvent
import com.py.hquc.hiwallet.viewmodel.OrderStatusViewModel

suspend fun clipboardCopyJob2(context: Context,text: String,viewModel: OrderStatusViewModel){
    val manager: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip: ClipData = ClipData.newPlainText("hiwallet", text)
    manager.setPrimaryClip(clip)
    // The event is emitted only after the clip has been set.
    viewModel.events.emit(CopyEvent())
}
