/*
 * Copies the order number of the record held in stateFlow to the system clipboard, labelled
 * "orderNumber", then emits a CopyEvent.
 */
package app.viewmodel.tasks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.py.hquc.hiwallet.viewmodel.RecordDetailViewModel
import app.events.types.CopyEvent

suspend fun RecordDetailViewModel.copyOrderNumber(context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The number is read at call time, so it reflects the latest state.
        clipboard.setPrimaryClip(ClipData.newPlainText("orderNumber", stateFlow.value.model.orderNumber))
        events.emit(CopyEvent())
    }
