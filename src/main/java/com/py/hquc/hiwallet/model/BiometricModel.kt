package com.py.hquc.hiwallet.model

/**
 * Description:认证
 */
data class BiometricModel(val userId: Int = 0, val email: String = "", val type: Int = 0)
