/*
 * Describes one numbered chunk out of a total for a file; only file has no default, so callers
 * must always pass it.
 */
package com.py.hquc.hiwallet.model

import java.io.File

data class VideoChunkModel(
    val chunkNumber: Int = 0,
    val chunksTotal: Int = 0,
    val file: File,
    val fileExtension: String = "",
    val identifier: String = ""
)
