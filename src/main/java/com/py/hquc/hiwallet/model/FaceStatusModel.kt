/*
 * Holds one faceStatus Boolean, false unless set, so an argument-free instance reports false.
 */
package com.py.hquc.hiwallet.model

data class FaceStatusModel(
    val faceStatus: Boolean = false
)
