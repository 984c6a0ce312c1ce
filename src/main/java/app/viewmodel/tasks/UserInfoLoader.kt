/*
 * Loads the main-screen user info on the IO dispatcher and acts on the response code. On success
 * it stores the user in state and saves the face-perception flag to preferences. When persistFace
 * is true, it also emits a CardTypeChangedEvent tagged with source. Code 10007 posts a
 * session-expired event. Any other code sets an error in state, but only when persistFace is true.
 */
package app.viewmodel.tasks

import app.events.types.CardTypeChangedEvent
import app.events.types.SessionExpiredEvent
import app.rules.AppPrefs
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy
import com.py.hquc.hiwallet.model.UserInfoModel

suspend fun userInfoLoader (
    viewModel: MainViewModel,
    persistFace: Boolean,
    source: String
) {
    // IO work: fetch the user info
    val baseResp = withContext(Dispatchers.IO) {
        LoadMainHomeData(viewModel)()
    }

    when (baseResp.code) {
        200 -> {
            // A 200 response with null data does nothing: state, preferences and effects are all
            // left unchanged.
            val user = baseResp.data as UserInfoModel?
            user?.let {
                // Update ViewModel UI state
                viewModel._state.update { it.copy(userInfo = user) }

                // Persist the face-perception flag
                AppPrefs.put(AppPrefs.prefs(), "is_face_perception", it.isFacePerception)

                // Emit effect if needed
                if (persistFace) {
                    viewModel.effects.emit(CardTypeChangedEvent(source))
                }
            }
        }
        10007 -> {
            // Session expired: post a global event
            SessionManager.instance.post(SessionExpiredEvent)
        }
        else -> {
            // Show the error when requested
            if (persistFace) {
                viewModel._state.update {
                    // A null message becomes an empty string, so ErrorModel always gets a non-null
                    // message.
                    it.copy(error = ErrorModel(true, baseResp.code, baseResp.message ?: ""))
                }
            }
        }
    }
}
