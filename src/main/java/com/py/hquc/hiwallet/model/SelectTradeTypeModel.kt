/*
 * Immutable pair of an integer type and its label string, both defaulted.
 */
package com.py.hquc.hiwallet.model

data class SelectTradeTypeModel(
    val type: Int = 0,
    val label: String = ""
)
