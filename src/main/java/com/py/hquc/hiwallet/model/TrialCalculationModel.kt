/*
 * Holds change amount, fee and fiat figures, each defaulting to zero.
 */
package com.py.hquc.hiwallet.model

data class TrialCalculationModel(
    val changeAmount: Double = 0.0,
    val fee: Double = 0.0,
    val fiatMoney: Double = 0.0,
)
