/*
 * Pairs two integers, type and strRes, each defaulting to zero when omitted.
 */
package com.py.hquc.hiwallet.model

data class CertifiedTypeModel(
    val type: Int= 0,
    val strRes:Int=0
)
