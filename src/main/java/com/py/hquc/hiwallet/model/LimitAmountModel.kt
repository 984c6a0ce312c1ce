/*
 * Groups the deposit and withdrawal limits; either part may be null.
 */
package com.py.hquc.hiwallet.model

data class LimitAmountModel(
    /**
     * 充值
     */
    val deposit: LimitAmountDeposit? = null,

    /**
     * 提款
     */
    val withdraw: LimitAmountWithdraw? = null,
)
