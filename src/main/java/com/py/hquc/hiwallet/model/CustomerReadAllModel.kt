/*
 * Carries only a recentListId, which defaults to 0 when not given.
 */
package com.py.hquc.hiwallet.model

data class CustomerReadAllModel(
    val recentListId: Int = 0,
)
