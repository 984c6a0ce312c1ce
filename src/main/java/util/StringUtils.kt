package util

/** The app's string checks, called from Kotlin and Java. */
object StringUtils {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.length == 0

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    /** [text] repeated [count] times; none for a count below one (masks the hidden digits of an account). */
    @JvmStatic
    fun repeat(count: Int, text: String): String = if (count <= 0) "" else text.repeat(count)
}
