/*
 * Carries one sub-order's amount, identifiers, status and time fields; every property has a zero,
 * empty or false default.
 */
package com.py.hquc.hiwallet.model

data class PendingSubOrderModel(
    val amount: Double = 0.0,
    val createTime: Long = 0L,
    val status: Int = 0,
    val subOrderId: Int = 0,
    val subOrderNumber: String = "",
    val paymentTime: Long = 0L,
    val isPayment: Boolean = false,
    val orderType: Int = 0,
    val expiredTime: Long = 0L,
    val tradeType: Int = 0,
)
