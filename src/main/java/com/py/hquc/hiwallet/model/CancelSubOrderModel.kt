/*
 * Wraps a single integer status with no default, so every construction must pass it.
 */
package com.py.hquc.hiwallet.model

data class CancelSubOrderModel(val status:Int) {
}
