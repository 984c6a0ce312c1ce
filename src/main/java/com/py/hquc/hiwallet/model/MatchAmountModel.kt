/*
 * Immutable holder of an order's matched amounts, fee and third-party bank fields; every field has
 * a default, so it can be built with no arguments.
 */
package com.py.hquc.hiwallet.model

data class MatchAmountModel(
    val changeAmount: Double = 0.0,
    val fee: Double = 0.0,
    val fiatMoney: Double = 0.0,
    val matchAmount: Double = 0.0,
    val orderNumber: String = "",
    val thirdAccountName: String = "",
    val thirdBankAccount: String = "",
    val thirdBankBranch: String = "",
    val thirdBankName: String = "",
    val thirdCode : String = "",
    val onePayUrl: String = "",
)
