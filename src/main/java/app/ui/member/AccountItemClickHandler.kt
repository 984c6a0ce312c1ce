/*
 * Turns a tap on a used-account row into a coroutine in the supplied scope. Mode 0 passes the
 * account to SwitchAccount, and any other mode passes it to BuyPendingEffect. Both get the view
 * model, nav controller, page key and dialog state fixed at construction. Because the class
 * implements the function type, an instance can stand in for a (CUsedAccountModel) -> Unit
 * callback.
 */
package app.ui.member

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.py.hquc.hiwallet.model.CUsedAccountModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AccountItemClickHandler(
    private val scope: CoroutineScope,
    private val savedStateViewModel: SavedStateViewModel,
    private val navController: NavHostController,
    private val pageKey: String,
    private val dialogState: androidx.compose.runtime.MutableState<*>,
    private val mode: Int, // 0 = loginSuccess, else = isEnableBtnAndSave
) : (CUsedAccountModel) -> Unit {

    override fun invoke(account: CUsedAccountModel) {
        // Each call launches a new coroutine and returns at once, and nothing keeps or cancels an
        // earlier job, so two quick taps start two runs.
        when (mode) {
            0 -> {
                scope.launch {
                    loginSuccess(account)
                }
            }
            else -> {
                scope.launch {
                    isEnableBtnAndSave(account)
                }
            }
        }
    }

    private suspend fun loginSuccess(account: CUsedAccountModel) {
        SwitchAccount(
            account,
            savedStateViewModel,
            navController,
            pageKey,
            dialogState
        )
    }

    private suspend fun isEnableBtnAndSave(account: CUsedAccountModel) {
        BuyPendingEffect(
            account,
            savedStateViewModel,
            navController,
            pageKey,
            dialogState
        )
    }
}
