/*
 * Holds the required historyId payload that ReadChatRequest sends under CLI_MESSAGE_READ.
 */
package com.py.hquc.hiwallet.socket.request

data class ReadChatData(
    val historyId: Int,
)
