/*
 * Holds the lower and upper bounds for a deposit amount.
 */
package com.py.hquc.hiwallet.model

data class LimitAmountDeposit(
    val maxDepositAmount: Double = 0.0,
    val minDepositAmount: Double = 0.0
)
