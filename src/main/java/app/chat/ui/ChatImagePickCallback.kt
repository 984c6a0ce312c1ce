/*
 * Acts as the result callback for an image pick, passing a chosen Uri and the stored context to
 * the chat view model's uploadImage.
 */
package app.chat.ui

import android.content.Context
import android.net.Uri
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel

class ChatImagePickCallback(
    private val viewModel: CustomerChatViewModel,
    private val context: Context,
    private val kind: Int
) : Function1<Uri?, Unit> {
    override fun invoke(it: Uri?) {
        // A null Uri uploads nothing.
        if (it != null) {
            viewModel.uploadImage(context, it)
        }
    }
}
