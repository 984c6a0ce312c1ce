package app.core

import android.os.Looper

/** Guards for blocking calls: they must not run on the main thread. */
object Unwrapper {
    fun checkNotMainThread(message: String) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw IllegalStateException(message)
        }
    }

    fun checkNotMainThreadLooper() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalStateException("Must not be called on the main application thread")
        }
    }
}
