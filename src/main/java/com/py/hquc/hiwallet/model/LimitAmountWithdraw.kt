/*
 * Holds the smallest and largest amount allowed for a withdrawal.
 */
package com.py.hquc.hiwallet.model

data class LimitAmountWithdraw(
    /**
     * 最大提款金额
     */
    val maxWithdrawAmount: Double = 0.0,

    /**
     * 最小提款金额
     */
    val minWithdrawAmount: Double = 0.0
)
