/*
 * Carries one account record: id, memberId, currencyType, tradeMemberAccount string, remark and
 * integer type, each defaulted.
 */
package com.py.hquc.hiwallet.model

data class CUsedAccountModel(
    val currencyType:Int = 0,
    val id: Int = 0,
    val memberId: Int = 0,
    val tradeMemberAccount: String = "",
    val remark:String="",
    val type:Int = 0
) {
}
