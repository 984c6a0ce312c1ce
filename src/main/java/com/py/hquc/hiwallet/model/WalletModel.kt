/*
 * Wallet record for one member and currency type, with balance, available and frozen amounts, and
 * timestamps.
 */
package com.py.hquc.hiwallet.model

/**
 * Every property has a default, and currencyType starts at 1 rather than 0.
 */
data class WalletModel(
    val account: String = "",
    val availableAmount: Double = 0.0, // 可用额度
    val balance: Double = 0.0, // 币种余额
    val createTime: Long = 0,
    val currencyType: Int = 1, // 币种
    val freezeAmount: Double = 0.0, // 冻结金额
    val id: Int = 0,
    val lastUpdateTime: Long = 0,
    val memberId: Int = 0,
    val paymentHour: Int = 0, // 分账时间点
)
