/*
 * Describes a home tab: a required tag, plus Int icon and strRes values and a route string,
 * defaulting to zero or empty.
 */
package com.py.hquc.hiwallet.model

data class HomeTabItem(
    val tag: String,
    val icon: Int = 0,
    val strRes: Int = 0,
    val route: String = ""
)
