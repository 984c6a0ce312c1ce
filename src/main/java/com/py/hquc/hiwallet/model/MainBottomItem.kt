/*
 * Describes one bottom item by an Int icon, a route and its content; it has no defaults.
 */
package com.py.hquc.hiwallet.model

data class MainBottomItem(
    val icon: Int,
    val route: String,
    val content: String
)
