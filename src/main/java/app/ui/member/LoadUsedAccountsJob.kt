/*
 * Suspend function object that ignores the coroutine scope it gets and runs the view model's
 * loadData extension.
 */
package app.ui.member

import app.viewmodel.tasks.loadData
import com.py.hquc.hiwallet.viewmodel.CUsedAccountManagerViewModel
import kotlinx.coroutines.CoroutineScope

class LoadUsedAccountsJob(private val model: CUsedAccountManagerViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.loadData()
    }
}
