/*
 * Holds the values of a pending sell order in a data class, so equals, hashCode and copy() cover
 * all twelve fields.
 */
package com.py.hquc.hiwallet.model.request

import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.model.PaymentSettingModel

/**
 * Every field has a default, and only minSubAmount is nullable; each instance gets its own new
 * HashSet for selPayment.
 */
data class PendingSellOrderRequest(
    val amount: Double = 0.0,
    val amountPrice: Double = 0.0,
    val fee: Double = 0.0,
    val isSplit: Boolean = false,
    val minSubAmount: Double? = null,
    val bankCard: BankCardModel = BankCardModel(),
    val currencyType: Int = 0,
    val fiatMoney: Double = 0.0,
    val keepAmount: Double = 0.0,
    val changeAmount: Double = 0.0,
    val selPayment: MutableSet<PaymentSettingModel> = HashSet(),
    val tradePassword: String = ""
)
