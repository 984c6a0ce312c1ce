/*
 * Reads the chat's toMemberId from the current state and inserts a blockade for that member.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.ChatViewModel

internal suspend fun chatRequestLoader(model: ChatViewModel) = run {
    val toMemberId = model.state.value.chatBaseModel.toMemberId
    model.blockadeApi.insertBlockade(toMemberId)
}
