/*
 * Wraps a single chatRecentListId, which is 0 when not supplied.
 */
package com.py.hquc.hiwallet.model

data class CreateCustomerChatModel(
    val chatRecentListId: Int = 0,
)
