package app.support

import android.content.Context
import com.qiyi.hiwallet.R

/**
 * The text shown for an error code of the backend or of the app's own checks: the app's own text for the code
 * (string resource error_<code>) when it has one, else the message that came with the error, else the generic
 * "operation failed (code)" text.
 */
class ErrorMessages private constructor() {

    companion object {

        val instance: Companion get() = this

        fun resolveMessage(context: Context, code: Int, msg: String = ""): String {
            val id = context.resources.getIdentifier("error_$code", "string", context.packageName)
            return when {
                id != 0 -> context.getString(id, code)
                msg.isNotEmpty() -> msg
                else -> context.getString(R.string.error_1019, code)
            }
        }

        /** Priority 0: the app's text for the code comes first; otherwise the message that came with the error. */
        fun resolveMessage(code: Int, priority: Int, context: Context, msg: String): String =
            if (priority != 0 && msg.isNotEmpty()) msg else resolveMessage(context, code, msg)
    }
}
