/*
 * Collects the view model's events into an OfflineDepositEventHandler built with the nav
 * controller, suspending until the flow ends or the caller is cancelled.
 */
package app.ui.member

import androidx.navigation.NavController
import app.chat.OfflineDepositEventHandler
import com.py.hquc.hiwallet.viewmodel.OfflineDepositViewModel

suspend fun OfflineDepositCollector(viewModel: OfflineDepositViewModel, navController: NavController) {
    viewModel.eventFlow.collect(OfflineDepositEventHandler(navController, 4))
}
