/*
 * Pairs an integer orderId with an orderNumber string, defaulting to zero and empty.
 */
package com.py.hquc.hiwallet.model

data class NotifyOrderModel(
    val orderId: Int = 0,
    val orderNumber: String = ""
)
