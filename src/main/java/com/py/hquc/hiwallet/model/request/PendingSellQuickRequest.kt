/*
 * Holds the values of a quick sell order; unlike PendingSellOrderRequest, it adds feeAmount,
 * orderKind and orderId and drops the split and payment-set fields.
 */
package com.py.hquc.hiwallet.model.request

import com.py.hquc.hiwallet.model.BankCardModel

data class PendingSellQuickRequest(
    val amount: Double = 0.0,
    val bankCard: BankCardModel = BankCardModel(),
    val changeAmount: Double = 0.0,
    val currencyType: Int = 0,
    val fee: Double = 0.0,
    val feeAmount: Double = 0.0,
    val fiatMoney: Double = 0.0,
    val tradePassword: String = "",
    val orderKind: Int = 0,
    val orderId: Int = 0
)
