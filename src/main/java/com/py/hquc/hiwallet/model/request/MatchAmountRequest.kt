/*
 * Holds an amount and bank id to match, with currency type 1 by default.
 */
package com.py.hquc.hiwallet.model.request

data class MatchAmountRequest(
    val amount: Double = 0.0,
    val bankId: Int = 0,
    val currencyType: Int = 1
)
