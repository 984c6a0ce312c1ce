/*
 * Wraps a URI and a descendants flag with value equality over both fields, and the hash combines
 * them as 31 * uri hash + flag hash.
 */
package app.worker

import android.net.Uri

class UriTrigger(
    val forDescendants: Boolean,
    val uri: Uri
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Subclass instances never compare equal.
        if (other?.javaClass != UriTrigger::class.java) return false
        other as UriTrigger
        if (uri != other.uri) return false
        if (forDescendants != other.forDescendants) return false
        return true
    }

    override fun hashCode(): Int {
        var result: Int = uri.hashCode()
        result = 31 * result + forDescendants.hashCode()
        return result
    }
}
