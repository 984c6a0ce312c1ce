/*
 * Immutable summary of one customer case, keyed by recentListId and customerId.
 */
package com.py.hquc.hiwallet.model

data class CustomerCaseModel(
    val recentListId: Int = 0,
    val customerId: Int = 0,
    val customerIcon: String = "",
    val customerNickname: String = "",
    val status: Int = 0
)
