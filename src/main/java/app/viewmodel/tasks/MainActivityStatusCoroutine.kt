package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun mainActivityStatusCoroutine(viewModel: MainViewModel) {
    val res = withContext(Dispatchers.IO) {
        MainLoader(viewModel)
    }
    if (res.code == 200) {
        val data = res.data
        if (data != null) {
            viewModel.uiState.update {
                it.copy(
                    activityEnabled = data.isActivityEnabled,
                    displayAmount = data.displayAmount,
                    showDisplayAmount = data.displayAmount != 0.0
                )
            }
        }
    }
}
