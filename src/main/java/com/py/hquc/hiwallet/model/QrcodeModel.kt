package com.py.hquc.hiwallet.model

/**
 * 二维码收款
 */
data class QrcodeModel(
    val account: String = "",
    val type: Int = 0,
    val amount: String = "",
    val currencyType: String = "",
    val orderNumber: String = "",
    val callBackUrl: String = "",
    val createTime: String = "",
    val sign: String = "",
    val platformUser: String = "",
    val realName: String = ""
)
