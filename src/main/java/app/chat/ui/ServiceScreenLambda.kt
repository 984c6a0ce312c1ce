/*
 * A composable that renders the customer service issue content, passing along its navigation
 * controller, its customer service view model and its saved state view model.
 */
package app.chat.ui

import androidx.compose.runtime.Composable
import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

// Branches: IssueContent
class ServiceScreenLambda(
    private val navController: androidx.navigation.NavHostController,
    private val customerServiceViewModel: CustomerServiceViewModel,
    private val savedStateViewModel: SavedStateViewModel,
    private val flags: Int,
    private val kind: Int
) {
    @Composable operator fun invoke() {
        IssueContent(navController, customerServiceViewModel, savedStateViewModel)
    }
}
