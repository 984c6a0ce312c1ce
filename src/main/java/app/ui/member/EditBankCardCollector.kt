/*
 * Collects the view model's events for as long as the calling coroutine runs, so this call
 * suspends until that coroutine is cancelled.
 */
package app.ui.member

import androidx.navigation.NavHostController
import app.rules.CoroutineCalls
import com.py.hquc.hiwallet.viewmodel.EditBankCardViewModel

suspend fun EditBankCardCollector(
    vm: EditBankCardViewModel,
    nav: NavHostController
) {
    // Only Success changes anything; Error events are consumed and ignored.
    CoroutineCalls.collectFlow(vm.events) { e ->
        when (e) {
            is EditBankCardEvent.Success -> {
                // 返回上一个页面
                nav.p()
            }

            is EditBankCardEvent.Error -> Unit
        }
    }
}
