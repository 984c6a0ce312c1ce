/*
 * Holds two expiry values as plain strings, both empty unless given at construction.
 */
package com.py.hquc.hiwallet.model

data class OrderExpiredModel(
    val orderExpired: String = "",
    val subOrderExpired: String = ""
)
