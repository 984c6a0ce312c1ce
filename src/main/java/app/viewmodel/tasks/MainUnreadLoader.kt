/*
 * Loads the customer's unread summary on the IO dispatcher and copies its unreadTotal into the
 * state as unreadCount.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.CustomerUnreadModel
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy

internal suspend fun mainUnreadLoader(model: MainViewModel) {
    val response = withContext(Dispatchers.IO) { MainDataLoader.execute(model) }
    // A non-200 code or a null payload leaves the previous count in place.
    if (response.code == 200) {
        val data = response.data as CustomerUnreadModel?
        if (data != null) {
            model._state.update { it.copy(unreadCount = data.unreadTotal) }
        }
    }
}
