package app.ui.member

/** Content type of the payment-setting list rows (none). */
object ContactSortOrder {
    val defaultOrder: (Any?) -> Any? = { null }
}
