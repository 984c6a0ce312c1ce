package com.py.hquc.hiwallet.model

import androidx.compose.ui.graphics.Color
import theme.AppColors

data class AlarmSpanModel @JvmOverloads constructor(
    val isShow: Boolean = false,
    val title: String = "",
    val text: String = "",
    val spanText: String = "",
    val spanColor: Color = AppColors.defaultSpanColor
)
