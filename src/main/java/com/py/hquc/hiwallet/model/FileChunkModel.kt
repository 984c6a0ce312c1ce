/*
 * Pairs an isFinished flag with a url string; defaults are false and empty, before any value
 * arrives.
 */
package com.py.hquc.hiwallet.model

data class FileChunkModel(
    val isFinished: Boolean = false,
    val url: String = ""
)
