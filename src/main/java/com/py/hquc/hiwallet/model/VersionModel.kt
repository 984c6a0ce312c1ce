/*
 * Carries a version string, download URL and a forceUpdate flag that defaults to -1.
 */
package com.py.hquc.hiwallet.model

data class VersionModel(
    val downloadUrl: String = "",
    val forceUpdate: Int = -1,
    val version: String = ""
)
