/*
 * Carries the detail text of a login bulletin, empty by default.
 */
package com.py.hquc.hiwallet.model

data class LoginBulletinModel(
    val detail: String = ""
)
