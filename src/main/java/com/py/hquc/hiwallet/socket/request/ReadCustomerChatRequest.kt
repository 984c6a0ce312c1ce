/*
 * Uses the same CLI_MESSAGE_READ type as ReadChatRequest and differs only in its payload class.
 */
package com.py.hquc.hiwallet.socket.request

data class ReadCustomerChatRequest(
    val type: String = "CLI_MESSAGE_READ",
    val data: ReadCustomerChatData
)
