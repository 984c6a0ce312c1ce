/*
 * Immutable filter and paging values for an order query, including time range, currency, status
 * and trade type.
 */
package com.py.hquc.hiwallet.model.request

/**
 * Every field defaults to zero, so a bare instance asks for all trade types.
 */
data class MyOrderRequest(val currencyType: Int = 0,
                          val endTime: Long = 0,
                          val page: Int = 0,
                          val pageSize: Int = 0,
                          val startTime: Long = 0,
                          val status: Int = 0,
                          val tradeType: Int = 0) //传0告诉后端我查所有，1，我要买 2，我要卖
