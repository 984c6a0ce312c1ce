package com.py.hquc.hiwallet.model

/**
 * 全部已读
 */
data class ReadAllModel(val recentListId: Int, val toMemberId: Int)
