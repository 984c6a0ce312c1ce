/*
 * Holds separate image and video counts, both zero unless supplied.
 */
package com.py.hquc.hiwallet.model

data class CustomerImageVideoTotalModel(
    val imageTotal: Int = 0,
    val videoTotal: Int = 0
)
