package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.CustomerUnreadModel
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun mainUnreadLoader(model: MainViewModel) {
    val response = withContext(Dispatchers.IO) { model.mainDataLoader() }
    if (response.code == 200) {
        val data = response.data as CustomerUnreadModel?
        if (data != null) {
            model.uiState.update { it.copy(sheetType = data.unreadTotal) }
        }
    }
}
