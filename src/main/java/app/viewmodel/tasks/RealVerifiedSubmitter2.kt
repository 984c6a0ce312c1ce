/*
 * Passes the given real-name verification request to the view model's verifyRepository and returns
 * its result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.request.RealVerifiedRequest
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel

suspend fun RealVerifiedSubmitter2(viewModel: RealVerifiedViewModel, realVerifiedRequest: RealVerifiedRequest) =
    viewModel.verifyRepository.submitRealNameVerification(realVerifiedRequest)
