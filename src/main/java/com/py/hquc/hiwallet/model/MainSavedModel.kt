/*
 * Carries a single fromLogin flag, which is false unless set explicitly.
 */
package com.py.hquc.hiwallet.model

data class MainSavedModel(
    val fromLogin: Boolean = false
)
