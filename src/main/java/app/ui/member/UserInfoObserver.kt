/*
 * Collects the view model's events flow inside the calling coroutine and hands each event to a
 * NavigationCollector built with the nav controller and mode 3; cancelling that coroutine stops
 * the collection.
 */
package app.ui.member

import androidx.navigation.NavController
import app.flow.NavigationCollector
import com.py.hquc.hiwallet.viewmodel.EditUserInfoViewModel
import kotlinx.coroutines.CoroutineScope

// Forwards the view model's events to the navigation controller; never completes.
class UserInfoObserver(
    private val viewModel: EditUserInfoViewModel,
    private val navController: NavController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.events.collect(NavigationCollector(navController, 3))
    }
}
