/*
 * Ties root-screen startup and network checks to the lifecycle of the owner this observer is
 * registered with. On creation it runs RootInitializer in the view model's scope, so the work is
 * cancelled only when the view model is cleared, not when the owner is destroyed. On each resume
 * it re-checks the network, except while the root navigation is on the update-version,
 * connection-error or splash route.
 */
package app.events

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.viewmodel.tasks.RootInitializer
import app.viewmodel.tasks.checkNetwork
import com.py.hquc.hiwallet.viewmodel.RootViewModel
import kotlinx.coroutines.launch

class RootLifecycleObserver(
    private val viewModel: RootViewModel,
    private val rootController: NavHostController,
    private val context: Context
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE ->
                viewModel.viewModelScope.launch {
                    RootInitializer(this, viewModel)
                }

            Lifecycle.Event.ON_RESUME -> {
                // If there is no current destination, the route is null and passes all three
                // checks, so the network check still runs.
                if (rootController.currentDestination?.route != "update_version") {
                    if (rootController.currentDestination?.route != "connect_error") {
                        if (rootController.currentDestination?.route != "splash") {
                            viewModel.viewModelScope.launch {
                                viewModel.checkNetwork(context)
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

}
