package com.py.hquc.hiwallet.model

/** 驗證token*/
data class VerifyToken(
    val verifyToken: String = ""
)
