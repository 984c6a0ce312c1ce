/*
 * Holds one entry of a recent chat list tied to a case, with its latest message, send time, unread
 * count and bound member details.
 */
package com.py.hquc.hiwallet.model

/**
 * Every field has a default, so an instance can be built with no arguments, and copy() can change
 * single fields.
 */
data class IssueModel(
        /**
         * 评价
         */
    val appraise: Int = 0,

    /**
     * 建议名
     */
    val caseName: String = "",

    /**
     * 建议号
     */
    val caseNumber: String = "",

    /**
     * 最近聊天列表ID
     */
    val chatRecentListId: Int = 0,

    /**
     * 发送时间
     */
    val lastSendTime: Long = 0L,

    /**
     * 最近一条消息
     */
    val message: String = "",

    /**
     * 消息类型
     */
    val chatType: Int = 0,

    /**
     * 未读数
     */
    val unreadCount: Int = 0,

    /**
     * 绑定社员id
     */
    val customerId: Int = 0,

    /**
     * 绑定社员昵称
     */
    val customerNickname: String = "",

    /**
     * 绑定社员头像
     */
    val customerIcon: String = "",

    /**
     * 状态
     */
    val status: Int = 0
)
