/*
 * Carries one unread total as an Int, zero when not given, so construction needs no arguments.
 */
package com.py.hquc.hiwallet.model

data class CustomerUnreadModel(
    val unreadTotal: Int = 0
)
