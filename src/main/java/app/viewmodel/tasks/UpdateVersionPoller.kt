/*
 * Polls download progress for one id and, once it reaches 1.0, writes status 4 into the view model
 * state.
 */
package app.viewmodel.tasks

import android.content.Context
import com.py.hquc.hiwallet.viewmodel.UpdateVersionViewModel
import kotlinx.coroutines.delay
import app.state.copy

class UpdateVersionPoller(
    private val viewModel: UpdateVersionViewModel,
    private val context: Context,
    private val id: Long
) {

    // Checks the download progress once a second until it is complete
    suspend fun poll() {
        while (true) {
            val progress = viewModel.queryDownloadProgress(context, id)

            // With no failure exit, the loop ends only on completion or when the coroutine is
            // cancelled during delay.
            if (progress >= 1.0f) {
                viewModel.updateState(viewModel.state.value.copy(status = 4))

                return
            }

            delay(1000)
        }
    }
}
