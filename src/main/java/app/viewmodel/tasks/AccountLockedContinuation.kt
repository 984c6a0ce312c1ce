/*
 * Passes the email and verify code held in current state to checkEmailCode.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.AccountLockedViewModel

suspend fun accountLockedContinuation(
    view: AccountLockedViewModel,
) =
        view.messageEvents.checkEmailCode(view.state.value.email, view.state.value.verifyCode)
