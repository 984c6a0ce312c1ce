/*
 * Describes an error for display: isShow flag, code defaulting to 9999, a message and a priority
 * Int.
 */
package com.py.hquc.hiwallet.model

data class ErrorModel(
    val isShow: Boolean = false,
    val code: Int = 9999,
    val msg: String = "",
    val priority: Int = 0
)
