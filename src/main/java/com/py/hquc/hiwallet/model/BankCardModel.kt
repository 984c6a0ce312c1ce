/*
 * Immutable bank card record in which every field has a default, so it can be built with no
 * arguments.
 */
package com.py.hquc.hiwallet.model

/**
 * By default a card is empty with id 0, sort 0, both preset flags false and available true.
 */
data class BankCardModel(val accountName: String = "",
                         val bankAccount: String = "",
                         val bankBranch: String = "",
                         val id: Int = 0,
                         val bankName: String = "",
                         val preset: Boolean = false,
                         val presetOffline: Boolean = false,
                         val remark: String = "",
                         val sort: Int = 0,
                         val available: Boolean = true)
