package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.RegisterViewModel

/** Mails the sign-up code to the form's email; the server refuses an email that is already registered. */
internal suspend fun registerRequest(model: RegisterViewModel) =
    model.registerRepository.queryRecords(model.stateFlow.value.email, true)
