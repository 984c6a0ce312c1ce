package app.flow

import androidx.navigation.NavController
import app.events.types.CertificationEvent
import app.events.types.EditUserInfoSaved
import app.events.types.OrderConfirmEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a screen's view-model events and navigates on them, by [kind]: 1, the deleted saved account closes its
 * edit page; 3, the saved profile closes its screen; 4, the confirmed offline deposit card closes its page.
 */
class NavigationCollector(
    private val navController: NavController,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when {
            kind == 1 && value == CertificationEvent -> navController.navigateUp()
            kind == 3 && value == EditUserInfoSaved -> navController.popBackStack()
            kind == 4 && value == OrderConfirmEvent -> navController.popBackStack()
        }
    }
}
