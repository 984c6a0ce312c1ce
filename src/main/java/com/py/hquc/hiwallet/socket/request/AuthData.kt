package com.py.hquc.hiwallet.socket.request

import app.rules.AppPrefs

// Defaults are read from the stored login session
data class AuthData(
    val id: Int = AppPrefs.get("user_id", 0),
    val token: String = AppPrefs.get("token", ""),
    val platform: Int = 1
)
