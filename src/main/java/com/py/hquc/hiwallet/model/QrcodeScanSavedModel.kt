package com.py.hquc.hiwallet.model

/**
 * 保存二维码收款model
 */
data class QrcodeScanSavedModel(val type: Int = 0, val currencyType: Int = 0, val startRoute: String = "")
