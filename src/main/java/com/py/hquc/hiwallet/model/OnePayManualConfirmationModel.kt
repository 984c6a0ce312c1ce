/*
 * Wraps a single Long finishTime, which is zero when no value is supplied.
 */
package com.py.hquc.hiwallet.model

data class OnePayManualConfirmationModel(
    val finishTime: Long = 0L
)
