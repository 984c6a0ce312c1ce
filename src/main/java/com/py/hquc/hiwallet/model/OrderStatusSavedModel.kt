/*
 * Pairs an id with two integer codes, type and kind; all default to zero.
 */
package com.py.hquc.hiwallet.model

data class OrderStatusSavedModel(
    /**
     * id
     */
    val id: Int = 0,
    /**
     * 類型
     * 掛單 0/身分驗證 1/轉帳成功回傳 2
     */
    val type: Int = 0,
    /**
     * 傳入類型
     * ( 訂單: 0 / 換幣: 1 / 存幣: 2 / 提幣: 3)
     */
    val kind: Int = 0
)
