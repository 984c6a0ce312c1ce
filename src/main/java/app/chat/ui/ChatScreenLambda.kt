/*
 * A composable body that draws the media bar when kind is 0 and the upload progress bar for any
 * other kind, both for the chat view model.
 */
package app.chat.ui

import androidx.compose.runtime.Composer
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel

// Branches: MediaBar, UploadProgressBar
class ChatScreenLambda(
    private val viewModel: CustomerChatViewModel,
    private val flags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // The lowest bit is set on the flags passed down, so flags 4 become 5.
            0 -> MediaBar(viewModel, composer, flags or 1)
            else -> UploadProgressBar(viewModel, composer, flags or 1)
        }
    }
}
