/*
 * A recent-chat entry that mirrors ChatBaseModel without toMemberId and adds remind, which
 * defaults to true.
 */
package com.py.hquc.hiwallet.model

data class ChatRecentModel(
        val chatRecentListId: Int = 0,
        val icon: String = "",
        val nickname: String = "",
        val isContact: Boolean = true,
        val isBlockade: Int = 0,
        val remind: Boolean = true
)
