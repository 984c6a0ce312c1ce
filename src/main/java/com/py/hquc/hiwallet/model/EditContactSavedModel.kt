/*
 * Pairs a memberId with an openRoom flag; defaults are zero and false, so a no-argument instance
 * is valid.
 */
package com.py.hquc.hiwallet.model

data class EditContactSavedModel(
    val memberId: Int = 0,
    val openRoom: Boolean = false
)
