/*
 * Sell payload holding a payment setting, bank statement strings, currency type and trade
 * password, each with a default.
 */
package com.py.hquc.hiwallet.model.request

import com.py.hquc.hiwallet.model.PaymentSettingModel

data class SellFastRequest(
    val selPayment: PaymentSettingModel = PaymentSettingModel(),
    val bankStatement: List<String> = emptyList(),
    val currencyType: Int = 0,
    val tradePassword: String = "",
)
