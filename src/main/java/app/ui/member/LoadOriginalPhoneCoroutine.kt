/*
 * Collects OriginalPhoneViewModel's event flow from the moment this composable enters composition
 * and hands each event to an OriginalPhoneCollector bound to the nav controller.
 */
package app.ui.member

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import com.py.hquc.hiwallet.viewmodel.OriginalPhoneViewModel
import kotlinx.coroutines.flow.collectLatest
import app.chat.OriginalPhoneCollector

@Composable
fun LoadOriginalPhoneCoroutine(viewModel: OriginalPhoneViewModel, navController: NavHostController) {

    LaunchedEffect(Unit) {
        // collectLatest cancels handling of an event when a newer one arrives, and collection
        // stops when the composable leaves composition.
        viewModel.eventFlow.collectLatest(OriginalPhoneCollector(navController))
    }
}
