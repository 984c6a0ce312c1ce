package app.chat

import androidx.navigation.NavOptionsBuilder

/** Navigation options used from the chat screens. */
object ChatNavLambdas {
    /** Opens "edit_contact_user_info" once (single top). */
    val EDIT_CONTACT_USER_INFO: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
}
