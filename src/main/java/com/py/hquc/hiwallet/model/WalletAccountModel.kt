/*
 * Pairs an account and an external account with a currency type and member id, defaulting to empty
 * strings and zero.
 */
package com.py.hquc.hiwallet.model

data class WalletAccountModel(
    val account: String = "",
    val currencyType: Int = 0,
    val externalAccount: String = "",
    val memberId: Int = 0
)
