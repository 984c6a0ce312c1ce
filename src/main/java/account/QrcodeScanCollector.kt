/*
 * Suspends while collecting the view model's event flow into a NotificationCollector with code 4,
 * so it returns only when that collection ends.
 */
package account

import android.content.Context
import app.events.NotificationCollector
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel

internal class QrcodeScanCollector(
    private val viewModel: QrcodeViewModel,
    private val context: Context,
) {
    suspend fun collect() {
        viewModel.eventsFlow.collect(NotificationCollector(context, 4))
    }
}
