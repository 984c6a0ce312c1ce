package com.py.hquc.hiwallet.model

/**
 * Description: 底部展示webview
 */
data class BottomToTopWebViewModel(val url: String = "")
