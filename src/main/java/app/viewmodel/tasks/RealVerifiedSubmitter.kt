/*
 * Uploads the handheld photo at the holdingUrl currently in state through verifyRepository.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel

suspend fun RealVerifiedSubmitter(viewModel: RealVerifiedViewModel) =
    viewModel.verifyRepository.uploadHandheldPhoto(viewModel.stateFlow.value.holdingUrl)
