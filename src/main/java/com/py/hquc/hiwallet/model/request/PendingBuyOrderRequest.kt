/*
 * Immutable value holder for a pending buy order: amount and fee, split flag with optional minimum
 * sub-amount, bank card, fiat conversion figures, selected payment settings and trade password.
 */
package com.py.hquc.hiwallet.model.request

import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.model.PaymentSettingModel

/**
 * Every field has a default, so a no-argument instance has zero amounts, a null minSubAmount, an
 * empty payment set and an empty password.
 */
data class PendingBuyOrderRequest(
        val amount: Double = 0.0,
        val fee: Double = 0.0,
        val isSplit: Boolean = false,
        val minSubAmount: Double? = null,
        val bankCard: BankCardModel = BankCardModel(),
        val currencyType: Int = 0, //要转换成的法币类型
        val changeAmount: Double = 0.0, //兑换的法币比例
        val amountPrice: Double = 0.0, //代币对应的法币价格
        val fiatMoney: Double = 0.0, //兑换的法币
        val selPayment: Set<PaymentSettingModel> = hashSetOf(),
        val tradePassword: String = ""
)
