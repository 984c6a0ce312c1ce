/*
 * Immutable value holder for a quick pending buy: amount, fee and fee amount, bank card, fiat
 * conversion figures, third-party account details, order number, kind, id and trade password.
 */
package com.py.hquc.hiwallet.model.request

import com.py.hquc.hiwallet.model.BankCardModel

/**
 * Every field has a default, so callers can name only what they set. Data-class equality and
 * hashing compare every field, tradePassword included.
 */
data class PendingBuyQuickRequest(
        val amount: Double = 0.0,
        val fee: Double = 0.0,
        val feeAmount: Double = 0.0,
        val bankCard: BankCardModel = BankCardModel(),
        val currencyType: Int = 0, //要转换成的法币类型
        val changeAmount: Double = 0.0, //兑换的法币比例
        val fiatMoney: Double = 0.0, //兑换的法币
        val orderNumber: String = "",
        val thirdAccountName: String = "",
        val thirdBankAccount: String = "",
        val thirdBankBranch: String = "",
        val thirdBankName: String = "",
        val thirdCode: String = "",
        val tradePassword: String = "",
        val orderKind: Int = 0, // 充币还是提币
        val orderId: Int = 0
)
