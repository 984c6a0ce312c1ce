/*
 * Returns whatever store.fetchVideos produces for the main view model.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.MainViewModel

suspend fun MainLoadTask(viewModel: MainViewModel) =
    viewModel.store.fetchVideos()
