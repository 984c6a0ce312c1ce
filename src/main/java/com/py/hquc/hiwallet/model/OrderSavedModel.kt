/*
 * Holds an id and a kind code, both defaulting to zero.
 */
package com.py.hquc.hiwallet.model

data class OrderSavedModel(
    /**
     * id
     */
    val id: Int = 0,
    /**
     * 傳入類型
     * ( 訂單: 0 / 換幣: 1 / 存幣: 2 / 提幣: 3)
     */
    val kind: Int = 0,
)
