/*
 * Summarises a chat peer, and every field has a default, so it can be built with no arguments.
 */
package com.py.hquc.hiwallet.model

data class ChatBaseModel(
        val chatRecentListId: Int = 0,
        val toMemberId: Int = 0,
        val icon: String = "",
        val nickname: String = "",
        val isContact: Boolean = true,
        /*拉黑*/
        val isBlockade: Int = 0
)
