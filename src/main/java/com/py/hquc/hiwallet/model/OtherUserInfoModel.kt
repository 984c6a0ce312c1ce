/*
 * Holds an icon, id, nickname and username, each with an empty default.
 */
package com.py.hquc.hiwallet.model

data class OtherUserInfoModel(
    val icon: String = "",
    val id: Int = 0,
    val nickname: String = "",
    val username: String = ""
)
