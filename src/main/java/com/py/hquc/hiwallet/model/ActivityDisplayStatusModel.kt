package com.py.hquc.hiwallet.model

data class ActivityDisplayStatusModel(
    val displayAmount: Double = 0.0,
    val isActivityEnabled: Boolean = false
)
