package com.py.hquc.hiwallet.model

/**
 * Holds a record's creation time, id, visibility flag, name, sort order, and total and undone
 * counts, all defaulted.
 */
data class CaseModel(
    val createTime: Long = 0,
    val id: Int = 0,
    val isShow: Boolean = false,
    val name: String = "",
    val sort: Int = 0,
    val total: Int = 0,
    val undone: Int = 0
) {
}
