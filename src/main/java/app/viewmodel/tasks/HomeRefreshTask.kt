package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.HomeViewModel

internal suspend fun homeRefreshTask(vm: HomeViewModel) : Any? {
    return vm.refreshSignal.fetchMyQrcode()
}
