/*
 * Requests a page of chat media, thirty items of the chat type by default.
 */
package com.py.hquc.hiwallet.model.request

data class MediaRootRequest(
    val chatHistoryId: Int = 0, //聊天记录对应id
    val chatRecentListId: Int = 0, //聊天框前面一个item图片图集id
    val total: Int = 30, //每页返回资源数
    val type: Int = 1, //聊天=1
)
