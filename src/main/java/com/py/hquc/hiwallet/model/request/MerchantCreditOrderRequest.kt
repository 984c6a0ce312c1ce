/*
 * Filters merchant credit orders by currency, status and start and end times, paged from page 0.
 */
package com.py.hquc.hiwallet.model.request

data class MerchantCreditOrderRequest(
    val currencyType: Int = 0, //币种类型
    val endTime: Long = 0,
    val page: Int = 0,      //当前页,从0开始计数
    val pageSize: Int = 0,
    val startTime: Long = 0,
    val status: Int = 0,  //订单状态
)
