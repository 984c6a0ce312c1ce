/*
 * Sets the is_face_perception preference to false only after fetchWithdrawRecords answers with
 * code 200; any other code leaves the preference as it was.
 */
package app.viewmodel.tasks

import app.rules.AppPrefs
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 请求成功后关闭人脸感知标记。
 */
suspend fun BuyPendingQuickViewModel.resetFacePerception() {
    val response = withContext(Dispatchers.IO) {
        messageEvent.fetchWithdrawRecords()
    }
    if (response.code == 200) {
        AppPrefs.putValue(
            AppPrefs.instance(),
            "is_face_perception",
            false
        )
    }
}
