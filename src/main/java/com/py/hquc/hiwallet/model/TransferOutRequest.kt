package com.py.hquc.hiwallet.model

/**
 * 转账申请model类
 */
data class TransferOutRequest(
        val amount: Double = 0.0,
        val tradeAccount: String = "",
        val feeAmount: Double = 0.0,
        val currencyType: Int = 0,
        val qrType: Int = 0,
        val qrcode: String = "",
        val platformDto: PlatformModel? = null,
        val tradePassword: String = ""
)
