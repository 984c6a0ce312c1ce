/*
 * Carries the same paging, currency, trade type and nullable time bounds as OrderListRequest, but
 * with no order status filter.
 */
package com.py.hquc.hiwallet.model.request

data class OrderRequest(val currencyType: Int = 0,   //币种类型 0.全部币种 1.CNY 2.GHS 3.BRL 4.HKD 5.MOP
                        val endTime: Long? = null,    //结束时间  日期时间戳 可以选择某前某幅时间区间进行查询
                        val page: Int = 0,
                        val pageSize: Int = 0,
                        val startTime: Long? = null,
                        val tradeType: Int = 0)  //传0告诉后端我查所有，1，我要买 2，我要卖
