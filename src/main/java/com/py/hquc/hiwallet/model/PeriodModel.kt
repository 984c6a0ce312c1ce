package com.py.hquc.hiwallet.model

data class PeriodModel(val icon: Int = 0, val text: String = "")
