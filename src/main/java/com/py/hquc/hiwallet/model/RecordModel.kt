/*
 * Immutable trade record in which every field has a default, so callers may pass any subset.
 */
package com.py.hquc.hiwallet.model

/**
 * Only fee and feeAmount are nullable, so a missing fee stays distinct from zero.
 */
data class RecordModel(
    val amount: Double = 0.0,
    val balance: Double = 0.0,
    val createTime: Long = 0L,
    val tradeMemberAccount: String = "",
    val tradeType: Int = 0,
    val currencyType: Int = 0,
    val fee: Double? = null,
    val feeAmount: Double? = null,
    val changeAmount: Double = 0.0,
    val fiatMoney: Double = 0.0,
    val tradeMemberId: Int = 0,
    val tradeMemberNickname: String = "",
    val orderNumber: String = "",
    val paymentTime: Long = 0,
    val isPayment:Boolean = false,
    val orderType:Int = 0,
    val txHash:String=""
)
