package app.support

import java.util.regex.Pattern

/** The input rules the app's hints state: trade password 6 digits, login password 8 to 20 with letters and digits. */
object PasswordPatterns {

    /** Trade password: six digits. */
    @JvmField
    val basicPasswordPattern: Pattern = Pattern.compile("^\\d{6}$")

    /** Login password: 8 to 20 characters with at least one letter and one digit. */
    private val strongPasswordPattern: Pattern = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d).{8,20}$")

    /** A mainland mobile number: 11 digits starting with 1. */
    @JvmField
    val phoneNumberPattern: Pattern = Pattern.compile("^1[3-9]\\d{9}$")

    @JvmStatic
    fun isBasicPassword(password: String?): Boolean = password != null && basicPasswordPattern.matcher(password).matches()

    @JvmStatic
    fun isStrongPassword(password: String?): Boolean = password != null && strongPasswordPattern.matcher(password).matches()
}
