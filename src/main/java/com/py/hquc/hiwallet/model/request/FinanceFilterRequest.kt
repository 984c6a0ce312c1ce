/*
 * Holds a finance list filter as chosen status and time indexes plus custom start and end dates.
 */
package com.py.hquc.hiwallet.model.request

data class FinanceFilterRequest(
    val statusIndex: Int = 0, //状态下标
    val timeIndex: Int = 0, //时间下标
    val startDate: String = "", //自定义开始时间
    val endDate: String = "", //自定义结束时间
)
