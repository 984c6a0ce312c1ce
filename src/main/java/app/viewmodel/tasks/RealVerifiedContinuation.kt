/*
 * Returns the result of uploadRepository.fetchUserId for the given view model.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel

suspend fun realVerifiedContinuation(
    viewModel: RealVerifiedViewModel,
) =
        viewModel.uploadRepository.fetchUserId()
