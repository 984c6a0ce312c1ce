/*
 * Bundles a possibly null file with its size, type and duration metadata.
 */
package com.py.hquc.hiwallet.model

import java.io.File
import java.util.UUID

data class MediaModel(
    val file: File? = null,
    val fileSizeInMb: Double = 0.0,
    val fileSizeInKb: Double = 0.0,
    val mimeType: String = "",
    val extensionName: String = "",
    val uploadType: Int = 0,
    val firstFrameFile: File? = null,
    val duration: Long = 0,
    val identifier: String = UUID.randomUUID().toString(),
)
