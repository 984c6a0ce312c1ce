/*
 * Carries an id with status and order-type codes; all must be supplied.
 */
package com.py.hquc.hiwallet.model

data class OrderStatusModel(
    val id: Int,
    val status: Int,
    val orderType: Int
)
