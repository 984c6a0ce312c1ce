/*
 * Queries the chat list with the given request and returns the response, which may be null,
 * unchanged and without switching dispatcher.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.request.MediaRootRequest
import com.py.hquc.hiwallet.viewmodel.MediaRootViewModel

internal suspend fun mediaRootFetch(
    viewModel: MediaRootViewModel,
    request: MediaRootRequest
): BaseResponse<*>? {
    return viewModel.requestChannel.queryChatList(request)
}
