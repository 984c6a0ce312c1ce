/*
 * Immutable payment-method settings; every field has a default, so an instance builds with no
 * arguments.
 */
package com.py.hquc.hiwallet.model

data class PaymentSettingModel(

    val bank: BankCardModel = BankCardModel(),
    val payAccount: String = "",
    val payType: Int = 0,
    val payStatus: Boolean = false,
    val qrcode: String = ""
)
