/*
 * Holds a login result: token parts, user identity and status; userId defaults to -1, not 0.
 */
package com.py.hquc.hiwallet.model

data class LoginInfoModel(
    val icon: String = "",
    val remainderCount:Int = 0,
    val token: String = "",
    val tokenHead: String = "",
    val userAuthenticationStatus: Int = 0,
    val userId: Int = -1,
    val username: String = "",
)
