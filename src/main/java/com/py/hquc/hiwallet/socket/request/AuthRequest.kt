/*
 * Tags AuthData with the CLI_AUTH type; if data is omitted, AuthData's own defaults are used.
 */
package com.py.hquc.hiwallet.socket.request

data class AuthRequest(
    val type: String = "CLI_AUTH",
    val data: AuthData = AuthData()
)
