/*
 * Immutable order record that nests a list of PendingSubOrderModel sub-orders and a list of
 * PaymentSettingModel entries, both defaulting to empty; every field has a default, so it builds
 * with no arguments.
 */
package com.py.hquc.hiwallet.model

data class PendingOrderModel(
    val accountName: String = "",
    val amount: Double = 0.0,
    val amountPrice: Double = 0.0,
    val bankAccount: String = "",
    val bankBranch: String = "",
    val bankName: String = "",
    val changeAmount: Double = 0.0,
    val createTime: Long = 0L,
    val currencyType: Int = 0,
    val fee: Double = 0.0,
    val fiatMoney: Double = 0.0,
    val isSplit: Boolean = false,
    val minSubAmount: Double? = null,
    val keepAmount: Double = 0.0,
    val myOrderListVoList: List<PendingSubOrderModel> = emptyList(),
    val orderId: Int = 0,
    val orderNumber: String = "",
    val remainAmount: Double = 0.0,
    val status: Int = 0,
    val tradeType: Int = 0,
    val paymentTime: Long = 0L,
    val expiredTime: Long = 0L,
    val payment: List<PaymentSettingModel> = emptyList()
)
