package util

/** Numbers typed into the amount fields. */
object NumberParser {

    /** The number in [text], or null when it is empty or not a number. */
    @JvmStatic
    fun parseOrNull(text: String?): Double? = text?.trim()?.toDoubleOrNull()
}
