/*
 * Describes a bank account to add, preset by default, with a copy overload that sets the account
 * name from the profile's real name; that overload is reached only through the named argument
 * realName.
 */
package com.py.hquc.hiwallet.model.request

data class InsertBankRequest(
    val accountName: String = "", //用户账户名称
    val bankAccount: String = "", //银行账号
    val bankBranch: String = "", //分行
    val bankName: String = "", //银行名称
    val preset: Boolean = true, // 是否预设
    val remark: String = "", // 备注
)

/** The holder's name as the user's profile calls it (AddBankCardUserInfoFetch). */
fun InsertBankRequest.copy(realName: String) = copy(accountName = realName)
