package util

import app.network.ApiHolder

/**
 * The full address of an image the backend stores under a relative path (avatars, QR codes, chat images):
 * the API base address joined with the path; a full address is kept as it is.
 */
fun String?.toImageUrl(): String {
    val path = this ?: return ""
    if (path.isBlank() || path.startsWith("http://") || path.startsWith("https://")) return path
    return ApiHolder.baseUrl.trimEnd('/') + "/" + path.trimStart('/')
}
