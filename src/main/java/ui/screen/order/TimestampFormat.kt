package ui.screen.order

import java.text.SimpleDateFormat
import java.util.Date

/** A millisecond timestamp shown with [formatter]. */
fun Long.timestamp_s2d(formatter: SimpleDateFormat): String = formatter.format(Date(this))
