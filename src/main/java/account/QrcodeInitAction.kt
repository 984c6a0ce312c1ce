/*
 * Launches qrcodeGenerateJob in the view model's viewModelScope, so the work outlives the caller
 * and is cancelled when the view model is cleared.
 */
package account

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.qrcodeGenerateJob
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel
import kotlinx.coroutines.launch

internal class QrcodeInitAction(
    private val viewModel: QrcodeViewModel,
    private val context: Context,
) {
    /**
     * Returns at once, and every call starts another coroutine, so repeated calls run separate
     * jobs.
     */
    operator fun invoke() {
        viewModel.viewModelScope.launch { qrcodeGenerateJob(viewModel, context) }
    }
}
