/*
 * Suspends while collecting the view model's events, handing each one to a NavigationCollector
 * built with this controller and mode 1.
 */
package app.ui.member

import androidx.navigation.NavHostController
import app.chat.NavigationCollector
import com.py.hquc.hiwallet.viewmodel.CUsedEditViewModel

suspend fun CUsedEditCollector(viewModel: CUsedEditViewModel, navController: NavHostController) {
    viewModel.events.collect(NavigationCollector(navController, 1))
}
