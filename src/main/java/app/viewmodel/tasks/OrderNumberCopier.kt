/*
 * Copies the current order number to the system clipboard as plain text labelled orderNumber, then
 * emits a CopyEvent.
 */
package app.viewmodel.tasks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.py.hquc.hiwallet.viewmodel.PendingOrderDetailViewModel
import app.events.types.CopyEvent

suspend fun OrderNumberCopier(context: Context, viewModel: PendingOrderDetailViewModel) {
    context.getSystemService(Context.CLIPBOARD_SERVICE).let {
        (it as ClipboardManager).apply {
            setPrimaryClip(
                ClipData.newPlainText(
                    "orderNumber",
                    viewModel.stateFlow.value.model.orderNumber
                )
            )

        }
    }
    // The event is emitted only after the clip has been set.
    viewModel.events.emit(CopyEvent())
}
