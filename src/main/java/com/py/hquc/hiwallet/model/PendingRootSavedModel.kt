/*
 * Carries one trade type, which defaults to zero when not given.
 */
package com.py.hquc.hiwallet.model

data class PendingRootSavedModel(
    val tradeType: Int = 0,
)
