/*
 * Wraps a single screenType Int, zero when not given; data-class equality compares only that
 * value.
 */
package com.py.hquc.hiwallet.model

data class CustomerServiceSavedModel(
    val screenType: Int = 0
)
