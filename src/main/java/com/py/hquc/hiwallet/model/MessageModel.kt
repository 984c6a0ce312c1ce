/*
 * Holds one recent chat entry. Every field has a default, isContact starts true, and isBlockade is
 * an Int rather than a Boolean.
 */
package com.py.hquc.hiwallet.model

data class MessageModel(
    val chatRecentListId: Int = 0,
    val chatType: Int = 0,
    val nickname: String = "",
    val icon: String = "",
    val message: String = "",
    val lastSendTime: Long = 0L,
    val unreadCount: Int = 0,
    val toMemberId: Int = 0,
    val isBlockade: Int = 0,
    val isContact: Boolean = true
)
