/*
 * Stores the visitor id from a fingerprint result; INSTANCE is the shared one-argument handler.
 */
package app.main

import app.rules.AppPrefs
import fingerprint.FingerprintResult
import kotlin.jvm.internal.Lambda

/** Stores the visitor id of a fingerprint result in the app preferences. */
class FingerprintResultHandler(arity: Int) : Lambda<Unit>(arity), Function1<FingerprintResult, Unit> {

    override fun invoke(result: FingerprintResult) {
        // Writes under one fixed key, so every result targets the same preference entry.
        AppPrefs.putString(AppPrefs.getPrefs(), "fingerprint_visitor_id", result.visitorId)
    }

    companion object {
        @JvmField
        val INSTANCE = FingerprintResultHandler(1)
    }
}
