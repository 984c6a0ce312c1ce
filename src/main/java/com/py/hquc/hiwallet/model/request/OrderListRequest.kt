/*
 * Parameters for a paged order list query, filtered by currency, order status, trade type and
 * optional time bounds.
 */
package com.py.hquc.hiwallet.model.request

data class OrderListRequest(val currencyType: Int = 0,   //币种类型 0.全部币种 1.CNY 2.GHS 3.BRL 4.HKD 5.MOP
                            val endTime: Long? = null,    //结束时间  日期时间戳 可以选择某前某幅时间区间进行查询
                            val orderStatus: Int = 99,   //订单状态 1进行中 2待付款 3待放币 4已完成 5已取消 99 全部
                            val page: Int = 0,
                            val pageSize: Int = 0,
                            val startTime: Long? = null,
                            val tradeType: Int = 0)  //订单类型 传0告诉后端我查所有，1，我要买 2，我要卖
