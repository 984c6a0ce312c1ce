/*
 * Builds a real-name verification request from the current state, submits it, and reports the
 * outcome through events, the session manager or the error state.
 */
package app.viewmodel.tasks

import app.state.copy
import app.events.types.RealVerifiedSuccessEvent
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.request.RealVerifiedRequest
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun realVerifySubmitCoroutine(viewModel: RealVerifiedViewModel) {
    // All request fields come from this one snapshot, so edits made after this point are not sent.
    val snapshot = viewModel.stateFlow.value
    val request = RealVerifiedRequest(
        birthday = snapshot.birth,
        frontPhoto = snapshot.frontUrl,
        handheldPhoto = snapshot.holdingUrl,
        identificationCode = snapshot.identityNumber,
        identificationType = snapshot.selectCertifiedType.type,
        phone = snapshot.phoneNumber,
        realName = snapshot.realName,
        reversePhoto = snapshot.backUrl,
    )
    // The submission runs on the IO dispatcher, and the response is then handled back on the
    // caller's context.
    val response = withContext(Dispatchers.IO) {
        RealVerifiedSubmitter2(viewModel, request)
    }
    // A 200 code emits RealVerifiedSuccessEvent. Any code other than 200 or 10007 becomes an error
    // in state, with an empty message when none is given.
    when (response.code) {
        200 -> viewModel.events.emit(RealVerifiedSuccessEvent)
        // 10007: the session token has expired
        10007 -> SessionManager.getInstance().handleSessionExpired(SessionExpiredEvent)
        else -> viewModel.mutableState.update { it.copy(error = ErrorModel(true, response.code, response.message.orEmpty())) }
    }
}
