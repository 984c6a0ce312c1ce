/*
 * Copies the profile's username to the system clipboard as plain text labelled account, then emits
 * a toast event carrying the already-copied message.
 */
package app.viewmodel.tasks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.events.types.ToastEvent2
import com.py.hquc.hiwallet.viewmodel.ProfileViewModel
import com.qiyi.hiwallet.R

/** Copies the account name to the clipboard and shows a toast. */
class ClipboardCopyJob(private val context: Context, private val viewModel: ProfileViewModel) {
    suspend operator fun invoke() {
        // Same name as Context.CLIPBOARD_SERVICE; the cast throws if the returned service is not a
        // ClipboardManager.
        val manager = context.getSystemService("clipboard") as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText("account", viewModel.state.value.userInfo.username))
        val message = context.getString(R.string.already_copy)
        viewModel.events.emit(ToastEvent2(message))
    }
}
