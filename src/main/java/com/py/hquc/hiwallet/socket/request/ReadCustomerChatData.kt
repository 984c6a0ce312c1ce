/*
 * Holds the required historyId payload carried by ReadCustomerChatRequest.
 */
package com.py.hquc.hiwallet.socket.request

data class ReadCustomerChatData(
    val historyId: Int
)
