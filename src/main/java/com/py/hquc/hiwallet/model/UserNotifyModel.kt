package com.py.hquc.hiwallet.model

/**
 * 用户通知。
 */
data class UserNotifyModel(
    /** 创建时间 */
    val createTime: Long = 0,
    /** 事件标识 */
    val event: String = "",
    /** 会员 ID */
    val memberId: Int = 0,
    /** 通知内容 */
    val msg: String = "",
    /** 附带的 JSON 字符串 */
    val msgJson: String = "",
)
