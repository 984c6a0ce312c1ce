/*
 * Bundles an auth code, the phone number and a type for editing a phone.
 */
package com.py.hquc.hiwallet.model.request

data class EditPhoneRequest(
    val authCode: String = "",
    val phone: String = "",
    val type: Int = 0,
)
