/*
 * Pairs an integer barId with text content, defaulting to zero and empty text.
 */
package com.py.hquc.hiwallet.model

data class MarqueeModel(
    val barId: Int = 0,
    val content: String = "",
)
