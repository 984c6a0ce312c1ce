package app.service.ui

/** Content types of the customer-service issue lists and the media grid rows (none). */
object ServiceLambdas {
    val NAV_B: (Any?) -> Any? = { null }
    val NAV_D: (Any?) -> Any? = { null }
    val NAV_F: (Any?) -> Any? = { null }
    val NAV_H: (Any?) -> Any? = { null }
    val NAV_J: (Any?) -> Any? = { null }
}
