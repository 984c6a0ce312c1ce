/*
 * Groups three Double values, changeAmount, fiatMoney and fee, each defaulting to 0.0.
 */
package com.py.hquc.hiwallet.model

data class ChangeAmountByBuyModel(
    val changeAmount:Double=0.0,
    val fiatMoney:Double=0.0,
    val fee:Double=0.0
) {
}
