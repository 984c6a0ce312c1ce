/*
 * Sets navigation options for leaving the phone-edit flow: both modes pop back to the edit_phone
 * route and then to the given entry's route, inclusively for mode 0 and exclusively otherwise.
 * Both modes also launch single-top, so the target is not stacked twice.
 */
package app.ui.member

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder

class EditPhoneNavigation(
    private val backStackEntry: NavBackStackEntry?,
    private val mode: Int, // selects the pop-up options
) : (NavOptionsBuilder) -> Unit {

    override fun invoke(builder: NavOptionsBuilder) {
        when (mode) {
            0 -> {
                builder.popUpTo("edit_phone") {
                    inclusive = true
                }
                // A null entry, destination or route skips this second pop target, leaving only
                // edit_phone.
                backStackEntry?.destination?.route?.let {
                    builder.popUpTo(it) {
                        inclusive = true
                    }
                }
                builder.launchSingleTop = true
            }
            else -> {
                builder.popUpTo("edit_phone") {
                    inclusive = false
                }
                backStackEntry?.destination?.route?.let {
                    builder.popUpTo(it) {
                        inclusive = false
                    }
                }
                builder.launchSingleTop = true
            }
        }
    }
}
