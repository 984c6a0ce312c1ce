/*
 * Immutable record of one transfer; every property has a non-null default, so a no-argument
 * constructor also exists.
 */
package com.py.hquc.hiwallet.model

data class TransferModel(
        val amount: Double = 0.0,
        val changeAmount: Double = 0.0,
        val createTime: Long = 0L, //时间戳
        val currencyType: Int = 0, //币种
        val feeAmount: Double = 0.0, //币数量
        val orderNumber: String = "", //订单编号
        val tradeMemberAccount: String = ""
        )
