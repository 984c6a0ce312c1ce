package com.py.hquc.hiwallet.model

/**
 * 扫平台二维码收款
 */
data class PlatformModel(
    val account: String = "",
    val amount: String = "",
    val callBackUrl: String = "",
    val createTime: String = "",
    val orderNumber: String = "",
    val currencyType: String = "",
    val sign: String = "",
    val platformUser: String = "",
    val realName: String = ""
)
