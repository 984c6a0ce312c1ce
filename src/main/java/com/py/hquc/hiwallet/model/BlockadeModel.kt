package com.py.hquc.hiwallet.model

/**
 * Description: 屏蔽
 */
data class BlockadeModel(val blockadeId: Int = 0,
                         val icon: String = "",
                         val nickname: String = "",
                         val isBlockade: Int = 0)
