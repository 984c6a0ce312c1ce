/*
 * Registration payload in which every field is required, since none has a default.
 */
package com.py.hquc.hiwallet.model.request

data class RegisterRequest(
    val nickname: String,
    val email: String,
    val password: String,
    val tradePassword: String,
    val authCode: String,
)
