/*
 * Immutable chat and history ids plus a temporary id, all defaulted.
 */
package com.py.hquc.hiwallet.model

data class SendMessageModel(
    val chatRecentListId: Int = 0,
    val chatHistoryId: Int = 0,
    val temporaryId: String = "",
)
