package app.rules

import java.math.BigDecimal
import java.math.RoundingMode

/** Amounts as the pages show them and the amount fields take them back: plain digits, [decimals] places, cut off (not rounded up). */
object AmountFormatter {

    fun format(amount: Double, decimals: Int): String =
        BigDecimal(amount.toString()).setScale(decimals, RoundingMode.DOWN).toPlainString()
}
