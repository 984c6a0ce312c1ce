/*
 * Generic immutable response wrapper with a status code, an optional message and an optional
 * payload.
 */
package com.py.hquc.hiwallet.model

/**
 * Built with no arguments, code is 9999 and both message and data are null.
 */
data class BaseResponse<out T>(val code: Int = 9999,
                               val message: String? = null,
                               val data: T? = null)
