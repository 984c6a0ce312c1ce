/*
 * Pairs an integer currencyType with a route string, both defaulted when omitted.
 */
package com.py.hquc.hiwallet.model

data class CUsedSelectSavedModel(
    val currencyType:Int=0,
    val route:String=""
) {
}
