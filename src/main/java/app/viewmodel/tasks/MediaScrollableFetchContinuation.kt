/*
 * Delegates to sessionStore.queryChatList with the given request and returns its result unchanged.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.request.MediaRootRequest
import com.py.hquc.hiwallet.viewmodel.MediaScrollableViewModel

suspend fun mediaScrollableFetchContinuation(
    viewModel: MediaScrollableViewModel,
    stateFlow: MediaRootRequest,
) =
        viewModel.sessionStore.queryChatList(stateFlow)
