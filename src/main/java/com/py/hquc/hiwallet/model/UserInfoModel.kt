/*
 * Immutable user profile record holding identity-document, login and contact fields; as a data
 * class, equality and copy() cover every field.
 */
package com.py.hquc.hiwallet.model

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; an absent
 * value reads as zero, false or an empty string rather than null.
 */
data class UserInfoModel(
    val authenticationStatus: Int = 0,
    val birthday: String = "",
    val createTime: Long = 0,
    val email: String = "",
    /** 証件正面照 */
    val frontPhoto: String = "",
    val icon: String = "",
    val id: Int = 0,
    /** 証件号 */
    val identificationCode: String = "",
    /** 証件类型 */
    val identificationType: Int = 0,
    val loginErrorNum: Int = 0,
    /** 登入時間 */
    val loginTime: Long = 0,
    val nickname: String = "",
    val phone: String = "",
    /** 真實姓名 */
    val realName: String = "",
    /** 証件反面照 */
    val reversePhoto: String = "",
    val handheldPhoto: String = "",
    val status: Int = 0,
    val type: Int = 0,
    val username: String = "",
    /** 面部识别开关 true开 false 关 */
    val isFacePerception: Boolean = false,
)
