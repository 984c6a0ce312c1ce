/*
 * Fetches the user's QR code and returns the response unchanged.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.HomeViewModel

internal suspend fun homeRefreshTask(vm: HomeViewModel) : BaseResponse<*> {
    return vm.refreshSignal.fetchMyQrcode()
}
