/*
 * Holds identity verification data; unlike the sell requests, no field has a default, so all eight
 * values must be given when an instance is built.
 */
package com.py.hquc.hiwallet.model.request

data class RealVerifiedRequest(
    val birthday: String,
    val frontPhoto: String,
    val handheldPhoto: String,
    val identificationCode: String,
    val identificationType: Int,
    val phone: String,
    val realName: String,
    val reversePhoto: String
)
