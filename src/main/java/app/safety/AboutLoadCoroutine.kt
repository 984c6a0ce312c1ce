/*
 * Runs a LoadAppVersion task with this context and AboutViewModel inside the view model's
 * coroutine scope, so clearing the view model cancels it.
 */
package app.safety

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.LoadAppVersion
import com.py.hquc.hiwallet.viewmodel.AboutViewModel
import kotlinx.coroutines.launch

class AboutLoadCoroutine(
    val context: Context, val viewModel: AboutViewModel
) {

    fun load() {
        viewModel.viewModelScope.launch { LoadAppVersion(context, viewModel, null).invokeSuspend(Unit) }
    }
}
