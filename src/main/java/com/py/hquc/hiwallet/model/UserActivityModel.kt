/*
 * Holds one activity's amount, code, title, description and status, each defaulting to empty or
 * zero.
 */
package com.py.hquc.hiwallet.model

data class UserActivityModel(
    /** 账户金額 */
    val accountAmount: Double = 0.0,
    /** 活动代码 */
    val code: String = "",
    /**描述 */
    val description: String = "",
    /** 状态 */
    val status: Int = 0,
    /** 标题*/
    val title: String = "",
)
