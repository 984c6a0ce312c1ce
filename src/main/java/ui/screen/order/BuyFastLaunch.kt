/*
 * Feeds every UI event from the app container's repository to BuyFastRequestHandler, suspending
 * while collection runs.
 */
package ui.screen.order

import android.content.Context
import kotlinx.coroutines.flow.collectLatest
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import app.proto.AppContainer
import factory.SessionManager

suspend fun BuyFastLaunch(savedState: SavedStateViewModel, viewModel: BuyPendingQuickViewModel, context: Context) {
    // Read but not used here
    SessionManager.IO
    // The handler never suspends, so collectLatest never cuts one short.
    AppContainer.get().repository.collectLatest { event ->
        BuyFastRequestHandler(savedState, viewModel, context, event)
    }
}
