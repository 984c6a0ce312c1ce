/*
 * Click action that either copies an order number from a shared MutableState to the clipboard or
 * opens this app's system settings page. Kinds 0 and 1 read the state as an OrderModel and kind 2
 * reads it as a TransferModel. Each copy uses the clip label orderNumber and then shows a short
 * already_copy toast. Any other kind writes false into the same state before it starts the
 * settings intent, so here the state holder serves as a show flag.
 */
package ui.screen.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.py.hquc.hiwallet.model.OrderModel
import com.py.hquc.hiwallet.model.TransferModel
import com.qiyi.hiwallet.R

internal class ClipboardCopyAction(private val context: Context, private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        perform()
    }

    private fun perform() {
        when (kind) {
            0 -> {
                // 复制订单号
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The cast needs state.value to hold an OrderModel when this runs. The label only
                // describes the clip; the copied text is the order number.
                val clip = ClipData.newPlainText("orderNumber", (state.value as OrderModel).orderNumber)
                clipboardManager.setPrimaryClip(clip)
                Toast.makeText(context, context.getString(R.string.already_copy), Toast.LENGTH_SHORT).show()
            }

            1 -> {
                // 复制订单号
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("orderNumber", (state.value as OrderModel).orderNumber)
                clipboardManager.setPrimaryClip(clip)
                Toast.makeText(context, context.getString(R.string.already_copy), Toast.LENGTH_SHORT).show()
            }

            2 -> {
                // 复制订单号
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("orderNumber", (state.value as TransferModel).orderNumber)
                clipboardManager.setPrimaryClip(clip)
                Toast.makeText(context, context.getString(R.string.already_copy), Toast.LENGTH_SHORT).show()
            }

            else -> {
                // 打开应用设置
                state.value = false
                // The package URI is built from this app's own package name, so the settings
                // screen opens on this app's details page.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.packageName, null))
                context.startActivity(intent)
            }
        }
    }
}
