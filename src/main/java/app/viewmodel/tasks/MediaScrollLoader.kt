/*
 * Loads the recent summary for the given page from sessionStore.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.MediaScrollableViewModel

suspend fun MediaScrollLoader(viewModel: MediaScrollableViewModel, page: Int) =
    viewModel.sessionStore.loadRecentSummary(page)
