package com.py.hquc.hiwallet.model.request

/**
 * 交易历史订单请求类
 */
data class RecordRequest(
    val currencyType: Int = 0,
    val endTime: Long? = null,
    val page: Int = 1,
    val pageSize: Int = 0,
    val startTime: Long? = null,
    val tradeType: Int = 0,
)
