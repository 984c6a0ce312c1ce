/*
 * Puts the given text on the system clipboard as a plain-text clip labelled hiwallet, then emits a
 * CopyEvent through the order view model's events.
 */
package app.viewmodel.tasks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import app.events.types.CopyEvent

/**
 * 将文本复制到剪贴板，并发出复制事件。
 */
suspend fun ClipboardCopier(context: Context, viewModel: OrderViewModel, address: String) {
    val clipboard = context
        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("hiwallet", address))
    viewModel.events.emit(CopyEvent())
}
