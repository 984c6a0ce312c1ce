/*
 * Immutable currency entry where condition and tradeKind default to 1 and the other numbers
 * default to 0.
 */
package com.py.hquc.hiwallet.model

data class CurrencyModel(
    val code: Int = 0,
    val name: String = "",
    val paymentHour: Int = 0,
    val available: Boolean = false,
    val condition: Int = 1,
    val tradeKind: Int = 1
)
