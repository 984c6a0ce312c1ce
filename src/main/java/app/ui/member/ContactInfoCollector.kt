/*
 * Forwards the edit-contact view model's events to a ContactEventCollector, which navigates
 * through the given controller.
 */
package app.ui.member

import androidx.navigation.NavHostController
import app.chat.NavigateLabelHandler
import app.tasks.ContactEventCollector
import com.py.hquc.hiwallet.viewmodel.EditContactUserInfoViewModel

class ContactInfoCollector(
    private val viewModel: EditContactUserInfoViewModel,
    private val navController: NavHostController
) {
    /**
     * Suspends for as long as the flow is collected, so call it from a coroutine scoped to the
     * screen.
     */
    suspend fun collectEvents() {
        viewModel.events.collect(ContactEventCollector(NavigateLabelHandler(navController, 2), 2))
    }
}
