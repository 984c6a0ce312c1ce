/*
 * Fast-buy request pairing a chosen payment setting with transaction serial numbers, a currency
 * type and the trade password.
 */
package com.py.hquc.hiwallet.model.request

import com.py.hquc.hiwallet.model.PaymentSettingModel

data class BuyFastRequest(
    val selPayment: PaymentSettingModel=PaymentSettingModel(),
    val bankStatement:List<String> = listOf(), //交易流水号
    val currencyType: Int =0, //	购买币种类型
    val tradePassword: String = "", //交易密码
)
