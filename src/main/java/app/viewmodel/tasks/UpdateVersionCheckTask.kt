/*
 * Runs an UpdateVersionPoller for this view model on the Default dispatcher, passing the current
 * version code, and suspends until poll returns.
 */
package app.viewmodel.tasks

import android.content.Context
import com.py.hquc.hiwallet.viewmodel.UpdateVersionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UpdateVersionViewModel.updateVersionCheckTask(
    context: Context,
    currentVersionCode: Long,
) {
    withContext(Dispatchers.Default) {
        UpdateVersionPoller(this@updateVersionCheckTask, context, currentVersionCode).poll()
    }
}
