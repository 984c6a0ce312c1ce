/*
 * Holds five independent Boolean flags, each true unless a constructor argument overrides it.
 */
package com.py.hquc.hiwallet.model

data class NewbieModel(
    val homeStatus: Boolean = true,
    val fastTradeStatus: Boolean = true,
    val inStockStatus: Boolean = true,
    val pendingOrderStatus: Boolean = true,
    val myPendingOrderStatus: Boolean = true
)
