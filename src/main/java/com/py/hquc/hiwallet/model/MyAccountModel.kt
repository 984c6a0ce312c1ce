/*
 * Wraps one username, which defaults to empty so the class builds without arguments.
 */
package com.py.hquc.hiwallet.model

data class MyAccountModel(
    val username: String = ""
)
