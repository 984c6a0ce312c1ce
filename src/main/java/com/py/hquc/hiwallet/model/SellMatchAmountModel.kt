/*
 * Immutable sell-match record of amounts, fee, fiat value, order ids and a URL, all defaulted.
 */
package com.py.hquc.hiwallet.model

data class SellMatchAmountModel(
    val changeAmount: Double = 0.0,
    val fee: Double = 0.0,
    val feeAmount: Double = 0.0,
    val fiatMoney: Double = 0.0,
    val matchAmount: Double = 0.0,
    val orderId: Int = 0,
    val orderKind: Int = 0,
    val onePayUrl: String = ""
)
