/*
 * Uses an index to choose between an error screen driven by a navigation controller and a Material
 * 3 date picker, reading its single target field as whichever type that index needs.
 */
package app.events

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.safety.ConnectErrorScreen

class DatePickerContent(
    val target: Any?,
    val index: Int,
) {
    // Index 0 is a route's content (receiver is the back stack entry),
    // any other index is the date picker dialog body (receiver is its column scope).
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(receiver: Any) {
        // Index 0 needs target to be a NavHostController and any other index needs a
        // DatePickerState; a mismatch throws when composed.
        when (index) {
            0 -> ConnectErrorScreen(target as NavHostController)

            else -> DatePicker(
                state = target as DatePickerState,
                showModeToggle = false
            )
        }
    }
}
