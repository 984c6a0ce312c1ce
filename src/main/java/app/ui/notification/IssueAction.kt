package app.ui.notification

import androidx.navigation.NavOptionsBuilder

// Navigation options for the routes opened from announcements and notifications (single top), and the
// content-type mappers of the announcement and notification lists (no content type).
class IssueAction(private val kind: Int) : (NavOptionsBuilder) -> Unit {

    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }

    companion object {
        val RECORD_DETAIL = IssueAction(0)
        val CUSTOMER_CHAT = IssueAction(1)
        val ORDER = IssueAction(2)
        val ORDER_STATUS = IssueAction(3)
        val PENDING_ORDER_DETAIL = IssueAction(4)
        val MERCHANT_ORDER = IssueAction(5)
        val PROFILE = IssueAction(6)
        val ANNOUNCEMENT_DETAIL = IssueAction(7)

        val ACTION_1: (Any?) -> Any? = { null }
        val ACTION_2: (Any?) -> Any? = { null }
    }
}
