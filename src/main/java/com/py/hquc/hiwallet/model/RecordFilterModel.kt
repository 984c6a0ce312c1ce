/*
 * Immutable filter pairing search text with an integer status, both defaulted.
 */
package com.py.hquc.hiwallet.model

data class RecordFilterModel(
    val text:String="",
    val status:Int=0
)
