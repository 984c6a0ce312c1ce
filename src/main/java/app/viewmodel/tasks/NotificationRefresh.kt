/*
 * Returns the result of fetchAnnouncement on the view model's eventSignal.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.NotificationViewModel

suspend fun notificationRefresh(viewModel: NotificationViewModel) =
    viewModel.eventSignal.fetchAnnouncement()
