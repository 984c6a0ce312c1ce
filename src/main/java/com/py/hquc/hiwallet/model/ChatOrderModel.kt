/*
 * Summarises an order shown in chat, with every field defaulting to zero or empty.
 */
package com.py.hquc.hiwallet.model

data class ChatOrderModel(
        val amount: Double = 0.0,
        val createTime: Long = 0,
        val status: Int = 0,
        val subOrderId: Int = 0,
        val subOrderNumber: String = "",
        val tradeType: Int = 0
)
