package theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Text sizes of the app: h1 for big amounts, h2/h3 for titles and values, body/caption for rows and hints.
private fun appTypography(family: FontFamily, numberWeight: FontWeight) = Typography(
    defaultFontFamily = family,
    h1 = TextStyle(fontFamily = family, fontWeight = numberWeight, fontSize = 28.sp, lineHeight = 36.sp),
    h2 = TextStyle(fontFamily = family, fontWeight = FontWeight.Medium, fontSize = 18.sp, lineHeight = 26.sp),
    h3 = TextStyle(fontFamily = family, fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 24.sp),
    subtitle1 = TextStyle(fontFamily = family, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 24.sp),
    body1 = TextStyle(fontFamily = family, fontWeight = FontWeight.Normal, fontSize = 15.sp, lineHeight = 22.sp),
    body2 = TextStyle(fontFamily = family, fontWeight = FontWeight.Normal, fontSize = 14.sp, lineHeight = 20.sp),
    button = TextStyle(fontFamily = family, fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 24.sp),
    caption = TextStyle(fontFamily = family, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 18.sp),
)

/** The app's regular typography (text). */
val RegularTypography = appTypography(FontFamily.Default, FontWeight.Bold)

/** The typography for amounts and numbers (the DIN-like number face). */
val AmountTypography = appTypography(FontFamily.SansSerif, FontWeight.Bold)

/**
 * The typographies the screens use, by the names they use: the text styles of the regular typography, the regular
 * typography under its several names, and the number typography (hquDin, number, amount ...).
 */
object AppTypography {
    val h1: TextStyle = RegularTypography.h1
    val h2: TextStyle = RegularTypography.h2
    val h3: TextStyle = RegularTypography.h3
    val body1: TextStyle = RegularTypography.body1
    val body2: TextStyle = RegularTypography.body2
    val button: TextStyle = RegularTypography.button
    val caption: TextStyle = RegularTypography.caption

    val typography = RegularTypography
    val regular = RegularTypography
    @get:JvmName("getRegularUpper")
    val Regular = RegularTypography
    val text = RegularTypography
    val current = RegularTypography
    val main = RegularTypography
    val labelTypography = RegularTypography
    val holder = RegularTypography
    val titles = RegularTypography
    val textStyles = RegularTypography
    val styles = RegularTypography
    val primary = RegularTypography
    val material = RegularTypography
    val contentTypography = RegularTypography
    val baseTypography = RegularTypography
    val valueTypography = RegularTypography
    val base = RegularTypography
    val secondary = RegularTypography
    val primaryTypography = RegularTypography
    val heading = RegularTypography
    val headerTypography = RegularTypography
    val small = RegularTypography
    val secondaryTypography = RegularTypography
    val inputTypography = RegularTypography
    val bodyTypography = RegularTypography
    val body = RegularTypography

    val hquDin = AmountTypography
    val number = AmountTypography
    val Numeric = AmountTypography
    val numberTypography = AmountTypography
    val amounts = AmountTypography
    val amountTypography = AmountTypography
    val amount = AmountTypography

    fun typography(): Typography = typography
    fun regular(): Typography = regular
    fun current(): Typography = current
    fun titles(): Typography = titles
    fun inputTypography(): Typography = inputTypography
    fun numberTypography(): Typography = numberTypography
    fun amounts(): Typography = amounts
}
