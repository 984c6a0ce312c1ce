/*
 * Carries subOrderId, orderNumber and orderType; every field defaults to zero or empty.
 */
package com.py.hquc.hiwallet.model

data class NotifySubOrderModel(
    val subOrderId: Int = 0,
    val orderNumber: String = "",
    val orderType: Int = 0,
)
