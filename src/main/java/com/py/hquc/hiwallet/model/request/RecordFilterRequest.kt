/*
 * Immutable filter state holding status and time indices, date-range strings and RecordFilterModel
 * entries, all defaulting empty.
 */
package com.py.hquc.hiwallet.model.request

import com.py.hquc.hiwallet.model.RecordFilterModel

data class RecordFilterRequest(
    val statusIndex: Int = 0,
    val timeIndex: Int = 0,
    val startDate: String = "",
    val endDate: String = "",
    val list: List<RecordFilterModel> = emptyList()
)
