/*
 * Carries amount, currency, paying and receiving bank ids and trade password for a merchant credit
 * order.
 */
package com.py.hquc.hiwallet.model.request

data class CreateMerchantCreditOrderRequest(
    val amount: Double = 0.0,
    val currencyType: Int = 0,
    val paymentBankId: Int = 0,
    val receiptBankId: Int = 0,
    val tradePassword: String = ""
)
