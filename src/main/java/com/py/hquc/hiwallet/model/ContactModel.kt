/*
 * Immutable holder for one contact's ids, display strings and flags.
 */
package com.py.hquc.hiwallet.model

/**
 * isBlockade is an Int flag, unlike the Boolean remind.
 */
data class ContactModel(
    val memberId: Int = 0,
    val icon: String = "",
    val contactId: Int = 0,
    val contactNickname: String = "",
    val contactUserName: String = "",
    val remind: Boolean = false,
    val isBlockade: Int = 0,
    val memberContactId: Int = 0
)
