/*
 * Holds a status index, a time index and a date range as filter values.
 */
package com.py.hquc.hiwallet.model.request

data class MyPendingRequest(
    val statusIndex: Int = 0,   //0 进行中 1 已结单
    val timeIndex: Int = 0,
    val startDate : String = "",      //日期两个需要兼容  就是当前都为空；单选时间，开始结束时间都是已选时间；区间时间开始是开始时间，结束时间是结束时间
    val endDate : String = ""
)
