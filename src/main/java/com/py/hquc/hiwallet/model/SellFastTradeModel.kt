/*
 * Wraps a single onePayUrl string as an immutable, defaulted data value.
 */
package com.py.hquc.hiwallet.model

data class SellFastTradeModel(
    val onePayUrl:String = ""
)
