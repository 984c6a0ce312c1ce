/*
 * Bundles a member id, event and message strings, a Long createTime and raw JSON text.
 */
package com.py.hquc.hiwallet.model

data class NotifyData(
    val memberId: Int = 0,
    val event: String = "",
    val msg: String = "",
    val createTime: Long = 0L,
    val msgJson: String = ""
)
