package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import app.coroutine.DispatcherHolder
import kotlinx.coroutines.Dispatchers
import com.py.hquc.hiwallet.viewmodel.MediaRootViewModel
import kotlinx.coroutines.withContext

internal suspend fun mediaRootLoadTask(vm: MediaRootViewModel, type: Int) {
    vm.updateState { copy(isLoading = true) }
    val resp = withContext(Dispatchers.IO) { mediaRootLoad(vm, type) }
    when (resp.code) {
        200 -> {
            resp.data?.let { data ->
                vm.updateState { copy(photos = data.imageTotal, videos = data.videoTotal) }
            }
        }
        10007 -> AppContainer.eventBus().handleEvent(SessionExpiredEvent)
        else -> {}
    }
}
