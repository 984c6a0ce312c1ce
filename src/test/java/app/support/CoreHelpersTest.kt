package app.support

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.rules.AesCipher
import app.rules.AmountFormatter
import com.qiyi.hiwallet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the shared helpers hold: amounts, dates, the AES frames, error texts and password checks. */
@RunWith(RobolectricTestRunner::class)
class CoreHelpersTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun amountsKeepTheirPlacesAndAreCutOff() {
        assertEquals("1234.56", AmountFormatter.format(1234.567, 2))
        assertEquals("0.50", AmountFormatter.format(0.5, 2))
        assertEquals("100", AmountFormatter.format(100.0, 0))
        assertEquals("-3.45", AmountFormatter.format(-3.456, 2))
    }

    @Test
    fun datesReadAndWrittenWithTheFiltersSeparators() {
        val millis = DateUtils.parseDate("2024.05.01", ".")
        assertEquals("2024-05-01", DateUtils.formatMillis(millis, "-"))
        assertEquals("2024.05.01 00:00:00", DateUtils.format(millis))
        assertEquals(millis, DateUtils.parseDate(DateUtils.formatMillis(millis, "-"), "-"))
        val days = (DateUtils.offsetDays(0) - DateUtils.offsetDays(-30)) / (24 * 60 * 60 * 1000.0)
        assertEquals(30.0, days, 0.05)
    }

    @Test
    fun aesEncryptThenDecryptGivesTheInput() {
        val input = "{\"type\":\"SRV_AUTH\",\"data\":\"钱包\"}"
        assertEquals(input, AesCipher.decrypt(AesCipher.encrypt(input)))
        assertEquals("", AesCipher.decrypt(""))
    }

    @Test
    fun errorCodesGetTheAppsTextOrTheServerMessage() {
        assertEquals(context.getString(R.string.error_1000), ErrorMessages.resolveMessage(context, 1000))
        assertEquals(context.getString(R.string.error_1019, 4242), ErrorMessages.resolveMessage(context, 4242))
        assertEquals("busy", ErrorMessages.resolveMessage(context, 4242, "busy"))
        assertEquals("busy", ErrorMessages.instance.resolveMessage(1000, 1, context, "busy"))
        assertEquals(context.getString(R.string.error_1000), ErrorMessages.resolveMessage(1000, 0, context, "busy"))
    }

    @Test
    fun passwordAndPhoneRules() {
        assertTrue(PasswordPatterns.isBasicPassword("123456"))
        assertFalse(PasswordPatterns.isBasicPassword("12345a"))
        assertTrue(PasswordPatterns.isStrongPassword("abc12345"))
        assertFalse(PasswordPatterns.isStrongPassword("abcdefgh"))
        assertTrue(PasswordPatterns.phoneNumberPattern.matcher("13800138000").matches())
    }
}
