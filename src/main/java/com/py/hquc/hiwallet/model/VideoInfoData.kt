/*
 * Holds one video's size in kilobytes, MIME type, extension, image and video URLs, duration text,
 * identifier and status, each defaulting to zero or empty.
 */
package com.py.hquc.hiwallet.model

data class VideoInfoData(
    val fileSizeByKb: Double = 0.0,
    val mimeType: String = "",
    val extensionName: String = "",
    val videoImageUrl: String = "",
    val videoTime: String = "",
    val identifier: String = "",
    val status: Int = 0,
    val videoUrl: String = ""
)
