/*
 * Immutable holder for a single url string, empty by default.
 */
package com.py.hquc.hiwallet.model

data class ManipulateOrderModel(
    val url : String = ""

)
