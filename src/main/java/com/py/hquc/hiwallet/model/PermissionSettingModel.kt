package com.py.hquc.hiwallet.model

/**
 * 权限设置model
 */
data class PermissionSettingModel(val isShow: Boolean = false, val text: String = "")
