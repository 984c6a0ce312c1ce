/*
 * Hooks the shared session event stream to a coroutine launch. Invoking the action ignores the
 * scope it is given and suspends while a root-mode EventCollector handles each event with the
 * supplied navigation, context and view models.
 */
package app.events

import android.content.Context
import androidx.navigation.NavController
import com.py.hquc.hiwallet.viewmodel.RootViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import factory.SessionManager
import kotlinx.coroutines.CoroutineScope

class CollectEventsAction(
    private val navController: NavController,
    private val context: Context,
    private val savedStateViewModel: SavedStateViewModel,
    private val rootViewModel: RootViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = collectEvents()

    // Collects the shared session events forever; the flow never completes.
    suspend fun collectEvents() {
        // The four-argument constructor with a NavController first selects mode 0.
        SessionManager.instance.events.collect(EventCollector(
            navController,
            context,
            savedStateViewModel,
            rootViewModel,
        ))
    }
}
