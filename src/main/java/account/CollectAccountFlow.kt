/*
 * Collects the view model's account events, handing each one to a NotificationCollector built with
 * the context and 3.
 */
package account

import android.content.Context
import com.py.hquc.hiwallet.viewmodel.MyAccountViewModel
import app.events.NotificationCollector

suspend fun collectAccountFlow(
	context: Context,
	viewModel: MyAccountViewModel,
) {
	viewModel.accountEvents.collect(NotificationCollector(context, 3))
}
