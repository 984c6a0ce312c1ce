/*
 * Holds one chat message with its read state, send status and optional media fields.
 */
package com.py.hquc.hiwallet.model

data class ChatModel(
        val chatType: Int = 0,
        val id: Int = 0,
        val isRead: Boolean = false,
        val message: String = "",
        val recentListId: Int = 0,
        val sendTime: Long = 0,
        val senderId: Int,
        val userType: Int = 1,
        val remark: String? = null,
        val sendStatus: Int = 0,
        val needDate: Boolean = false,
        val icon: String? = null,
        val videoImage: String? = null,
        val videoTime: String? = null

)
