/*
 * Tags ReadChatData with CLI_MESSAGE_READ; data has no default, so callers must supply it.
 */
package com.py.hquc.hiwallet.socket.request

data class ReadChatRequest(
    val type: String = "CLI_MESSAGE_READ",
    val data: ReadChatData
)
