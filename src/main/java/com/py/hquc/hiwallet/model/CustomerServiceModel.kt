/*
 * Immutable value holder for a customer-service entry: ids, icon, nickname and two Int fields, all
 * defaulting to zero or empty.
 */
package com.py.hquc.hiwallet.model

data class CustomerServiceModel(
    val chatRecentListId: Int = 0,
    val customerIcon: String = "",
    val customerId: Int = 0,
    val customerNickname: String = "",
    val appraise: Int = 0,
    val status: Int = 0
)
