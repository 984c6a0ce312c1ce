/*
 * Trade amount, unit price, direction, currency and split flag; fee and minSubAmount default to
 * null, not zero.
 */
package com.py.hquc.hiwallet.model.request

data class ChangeAmountRequest(
    val amount: Double = 0.0, // 交易数量
    val amountPrice: Double= 0.0, // 单价
    val fee: Double? = null, //   手续费率
    val isSplit: Boolean = false, // 拆单
    val minSubAmount: Double? = null,
    val tradeType: Int = 0, // 交易方向
    val currencyType: Int = 0, //  交易币种类型
)
