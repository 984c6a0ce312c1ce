package app.device

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.ui.focus.FocusManager

/** Small UI actions shared by the screens. */
object UiHelpers {

    /** The Done key runs [onDone]. */
    fun keyboardActions(onDone: KeyboardActionScope.() -> Unit): KeyboardActions = KeyboardActions(onDone = onDone)

    /**
     * The Done key takes the focus off the field; [action] is the number of the screen's handler that did it,
     * [actionSearch] the Search key's action, if any.
     */
    fun keyboardActions(
        focusManager: FocusManager,
        action: Int = 0,
        actionSearch: (KeyboardActionScope.() -> Unit)? = null,
    ): KeyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }, onSearch = actionSearch)

    /** Opens [settingsIntent] for this app's package (package:<name>), e.g. its system settings page. */
    fun openAppSettings(context: Context, scheme: String, fragment: String?, intent: Intent, settingsIntent: Intent) {
        intent.data = Uri.fromParts(scheme, context.packageName, fragment)
        context.startActivity(settingsIntent)
    }

    /** Opens the system settings page of this app, where a refused permission can be granted. */
    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        openAppSettings(activity, "package", null, intent, intent)
    }
}

/** [UiHelpers.keyboardActions] as the add-bank-card and trade-password pages import it. */
fun keyboardActions(focusManager: FocusManager, action: Int = 0): KeyboardActions = UiHelpers.keyboardActions(focusManager, action)

/** [UiHelpers.keyboardActions] on this focus manager, as the trade-password page calls it. */
@JvmName("keyboardActionsOf")
fun FocusManager.keyboardActions(action: Int = 0): KeyboardActions = UiHelpers.keyboardActions(this, action)
