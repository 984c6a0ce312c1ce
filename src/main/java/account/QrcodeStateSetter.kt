/*
 * Writes into one shared MutableState, interpreting the argument by kind. Kind 0 stores an
 * ErrorModel, and several kinds store strings. Kind 2 builds an emoji picker bound to the state.
 * Kind 13 delivers a file-chooser result to the ValueCallback held in the state and then clears
 * it. Any other kind just returns the current value.
 */
package account

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.emoji2.emojipicker.EmojiPickerView
import app.callbacks.EmojiPickedListener
import com.py.hquc.hiwallet.model.ErrorModel

class QrcodeStateSetter(private val state: MutableState<Any?>, private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                state.value = p1 as ErrorModel
                Unit
            }
            // These kinds return Unit after possibly updating the state with a string.
            1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 -> updateValue(p1 as String)
            2 -> {
                val context = p1 as Context
                // Returns the picker view, whose listener writes picked emoji into the same state.
                EmojiPickerView(context).apply {
                    setOnEmojiPickedListener(EmojiPickedListener(state, 2))
                }
            }
            13 -> {
                val result = p1 as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // If the result has no Intent, null is delivered even when the result is OK.
                    val uris = result.data?.let {
                        WebChromeClient.FileChooserParams.parseResult(result.resultCode, it)
                    }
                    (state.value as ValueCallback<Array<Uri>?>?)?.onReceiveValue(uris)
                } else {
                    (state.value as ValueCallback<Array<Uri>?>?)?.onReceiveValue(null)
                }
                // The state is cleared after every delivery, so each stored callback receives one
                // value.
                state.value = null
                Unit
            }
            else -> state.value
        }
    }

    private fun updateValue(value: String) {
        when (kind) {
            1, 7, 8, 9, 10, 11 -> state.value = value
            else -> {
                // Kinds 3, 4, 5, 6 and 12 cap the length at six. For example, "123456" is stored,
                // while "1234567" is silently dropped and the old value is kept.
                if (value.length <= 6) {
                    state.value = value
                }
            }
        }
    }
}
