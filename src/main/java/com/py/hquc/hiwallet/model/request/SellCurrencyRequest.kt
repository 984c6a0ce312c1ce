/*
 * Sell payload carrying amounts, order and bank ids, trade password and the chosen payment
 * setting, each with a default.
 */
package com.py.hquc.hiwallet.model.request

import com.py.hquc.hiwallet.model.PaymentSettingModel

data class SellCurrencyRequest(
    val amount: Double = 0.0,
    val changeAmount: Double = 0.0,
    val fiatMoney: Double = 0.0,
    val orderId: Int = 0,
    val tradePassword: String = "",
    val bankId: Int = 0,
    val selPayment: PaymentSettingModel = PaymentSettingModel(),
)
