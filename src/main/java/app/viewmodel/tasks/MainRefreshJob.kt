/*
 * Delegates to getMyInfo on the view model's countDown and returns its result unchanged.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.MainViewModel

/** Reloads the user's info and returns the repository's result. */
class MainRefreshJob(private val viewModel: MainViewModel) {
    suspend operator fun invoke() =
        viewModel.countDown.getMyInfo()
}
