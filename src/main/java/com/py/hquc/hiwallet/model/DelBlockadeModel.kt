/*
 * Holds a single isBlockade value stored as an Int rather than a Boolean, zero by default.
 */
package com.py.hquc.hiwallet.model

data class DelBlockadeModel(
    val isBlockade: Int = 0
)
