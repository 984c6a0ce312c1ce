/*
 * Process-wide logger that writes to the Android log under the tag FirebasePerformance, but only
 * while enabled is true. enabled starts false, so every call does nothing until some code sets it.
 * getInstance creates the single instance lazily with double-checked locking, and the constructor
 * likewise creates or reuses Builder.instance under a lock on Builder.class. Messages are
 * formatted with Locale.ENGLISH so digits and separators do not vary with the device locale.
 */
package perf;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully constructed object.
     */
    public static volatile PerfLogger instance = null;
    public final Builder logger;
    public boolean enabled = false;

    public PerfLogger() {
        Builder logHandler;
        synchronized (Builder.class) {
            if (Builder.instance == null) {
                Builder.instance = new Builder(0);
            }
            logHandler = Builder.instance;
        }
        this.logger = logHandler;
    }

    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void debug(String str) {
        if (this.enabled) {
            this.logger.getClass();
            Log.d("FirebasePerformance", str);
        }
    }

    public final void debugFormat(String str, Object... objArr) {
        if (this.enabled) {
            // Formatting runs only after the enabled check, so disabled logging never calls
            // String.format.
            String format = String.format(Locale.ENGLISH, str, objArr);
            this.logger.getClass();
            Log.d("FirebasePerformance", format);
        }
    }

    public final void errorFormat(String str, Object... objArr) {
        if (this.enabled) {
            String format = String.format(Locale.ENGLISH, str, objArr);
            this.logger.getClass();
            Log.e("FirebasePerformance", format);
        }
    }

    public final void infoFormat(String str, Object... objArr) {
        if (this.enabled) {
            String format = String.format(Locale.ENGLISH, str, objArr);
            this.logger.getClass();
            Log.i("FirebasePerformance", format);
        }
    }

    public final void warn(String str) {
        if (this.enabled) {
            this.logger.getClass();
            Log.w("FirebasePerformance", str);
        }
    }

    public final void warnFormat(String str, Object... objArr) {
        if (this.enabled) {
            String format = String.format(Locale.ENGLISH, str, objArr);
            this.logger.getClass();
            Log.w("FirebasePerformance", format);
        }
    }
}
