/*
 * Holds an account string, an integer currencyType and a canChange flag that defaults to true.
 */
package com.py.hquc.hiwallet.model

data class CUsedAccountAddModel(
    val account: String = "",
    val currencyType:Int=0,
    val canChange: Boolean = true
) {
}
