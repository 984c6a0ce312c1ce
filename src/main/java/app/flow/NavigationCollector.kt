package app.flow

import androidx.navigation.NavController
import app.events.types.EditUserInfoSaved
import kotlinx.coroutines.flow.FlowCollector

/** Collects a screen's view-model events and navigates on them; [kind] 3: the saved profile closes its screen. */
class NavigationCollector(
    private val navController: NavController,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 3 && value == EditUserInfoSaved) {
            navController.popBackStack()
        }
    }
}
