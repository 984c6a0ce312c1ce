/*
 * Delegates to eventChannel.fetchPage on the view model and returns its result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.HomeViewModel

class HomeRefreshJob(private val viewModel: HomeViewModel) {

    suspend fun run() = viewModel.eventChannel.fetchPage()
}
