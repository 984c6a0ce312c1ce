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
        viewModel.viewModelScope.launch(block = LoadAppVersion(context, viewModel))
    }
}
