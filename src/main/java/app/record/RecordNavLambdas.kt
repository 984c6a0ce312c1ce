package app.record

import androidx.navigation.NavOptionsBuilder

/** Navigation options used from the record screens. */
object RecordNavLambdas {
    /** Opens "common_used_add" once (single top). */
    val COMMON_USED_ADD: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
}
