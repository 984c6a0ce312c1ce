package app.record.ui

/** Lambdas of the record list: the content type of its rows (none). */
object RecordLambdas {
    val singleTopOption8: (Any?) -> Any? = { null }
}
