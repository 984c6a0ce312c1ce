/*
 * Immutable holder for one trade order's values; every property has a default, so Kotlin also
 * generates a no-argument constructor, and only fee, minSubAmount and feeAmount are nullable,
 * defaulting to null rather than zero.
 */
package com.py.hquc.hiwallet.model

/**
 * Generated equals and hashCode cover every property, with the payType list compared by content.
 */
data class TradeOrderModel(
        val amount: Double = 0.0,
        val amountPrice: Double = 0.0,
        val remainAmount: Double = 0.0,
        val changeAmount: Double = 0.0,
        val currencyType: Int = 0,
        val fiatMoney: Double = 0.0,
        val createTime: Long = 0L,
        val fee: Double? = null,
        val isSplit: Boolean = false,
        val minSubAmount: Double?= null,
        val orderId: Int = 0,  //订单Id
        val orderNumber: String = "",  //订单编号
        val walletAccount: String = "",  //钱包账号
        val memberId: Int = 0,    //交易商Id
        val traderNickname: String = "",   //交易商昵称
        val feeAmount: Double? = null,     //币数量
        val payType: List<Int> = emptyList(),
        val tradeType: Int = 0,         //用户交易状态
        val paymentHour: Int = 0
)
