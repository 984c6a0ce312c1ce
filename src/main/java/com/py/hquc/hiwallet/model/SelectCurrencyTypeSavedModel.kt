/*
 * Immutable pair of a title and a nextRoute string, both defaulted.
 */
package com.py.hquc.hiwallet.model

data class SelectCurrencyTypeSavedModel(
    val title:String="",
    val nextRoute:String="",
)
