/*
 * Bundles a member's icon, memberId and nickname, each defaulting to an empty string or zero.
 */
package com.py.hquc.hiwallet.model

data class EditContactUserInfoModel(
    val icon: String = "",
    val memberId: Int = 0,
    val nickname: String = ""
)
