/*
 * Immutable bank entry with an icon, id and name, defaulting to empty strings and zero.
 */
package com.py.hquc.hiwallet.model

data class BankCodeModel(
    val icon: String="",
    val id: Int = 0,
    val name: String = ""
)
