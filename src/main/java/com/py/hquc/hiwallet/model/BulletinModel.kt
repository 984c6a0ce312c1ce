package com.py.hquc.hiwallet.model

/**
 * Description: 公告
 */
data class BulletinModel(val id: Int = 0, val isTop: Int = 0,
                         val releaseTime: Long = 0, val title: String = "",
                         val type: Int = 0)
