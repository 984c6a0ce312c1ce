/*
 * Fetches the activity display status on the IO dispatcher. Only a code 200 with non-null data
 * copies the enabled flag and the amount into main state; every other outcome leaves state as it
 * was.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy
import com.py.hquc.hiwallet.model.ActivityDisplayStatusModel

suspend fun mainActivityStatusCoroutine(viewModel: MainViewModel) {
    val res = withContext(Dispatchers.IO) {
        MainLoader(viewModel)
    }
    if (res.code == 200) {
        val data = res.data as ActivityDisplayStatusModel?
        if (data != null) {
            viewModel._state.update {
                // The award is shown whenever the amount is anything but exactly 0.0, so a
                // negative amount or a fraction such as 0.01 still shows it.
                it.copy(
                    proAwardEnabled = data.isActivityEnabled,
                    proAwardAmount = data.displayAmount,
                    showProAward = data.displayAmount != 0.0
                )
            }
        }
    }
}
