package app.search

/** The marquee's measured widths: its text with the leading gap ([contentWidth]) and its box ([containerWidth]). */
data class ProgressRange(val contentWidth: Int, val containerWidth: Int)
