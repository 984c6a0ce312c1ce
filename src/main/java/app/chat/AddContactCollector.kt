/*
 * Collects the add-contact view model's effect flow, wrapped in a FlowAdapter, and hands each
 * effect to a NavResultFlag built from the navigation controller and null.
 */
package app.chat

import androidx.navigation.NavHostController
import app.rules.CoroutineCalls
import app.tasks.FlowAdapter
import com.py.hquc.hiwallet.viewmodel.AddContactViewModel

class AddContactCollector (internal val addContactViewModel: AddContactViewModel,
                           internal val navController1: NavHostController) {
  suspend fun collect() {
    CoroutineCalls.collectWith(FlowAdapter(addContactViewModel.effectFlow),
      NavResultFlag(navController1, null))
  }
}
