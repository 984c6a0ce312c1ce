/*
 * Holds a change amount and fiat value, both defaulting to zero, with fees left null when absent.
 */
package com.py.hquc.hiwallet.model

data class ChangeAmountModel(
        val changeAmount: Double = 0.0,
        val fee: Double? = null,
        val feeAmount: Double? = null,
        val fiatMoney: Double = 0.0
)
