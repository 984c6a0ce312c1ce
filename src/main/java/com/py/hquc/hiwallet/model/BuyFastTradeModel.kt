/*
 * Holds one string field, onePayUrl, which defaults to an empty string when omitted.
 */
package com.py.hquc.hiwallet.model

data class BuyFastTradeModel(
    val onePayUrl: String = ""
)
