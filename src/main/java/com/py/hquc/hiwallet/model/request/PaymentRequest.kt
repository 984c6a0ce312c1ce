/*
 * Chooses a payment method and, only for bank cards, the card id.
 */
package com.py.hquc.hiwallet.model.request

data class PaymentRequest(
    val payType: Int,   //支付类型 1,银行卡 2，支付宝 3,微信
    val bankId: Int? = null)   //银行卡id，除银行卡支付，其余传空
