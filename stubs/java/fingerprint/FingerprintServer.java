// Stand-in for the device-identification SDK and its server and API key (Fingerprint Pro, reached by the SDK
// with the app's key; none of them is available here). It collects a few device signals (build and
// ANDROID_ID) and answers a visitor id derived from them: the same signals give the same id, different
// signals a different one. It holds no key and checks none.
package fingerprint;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FingerprintServer {
    private FingerprintServer() {
    }

    /** Identifies the device that runs context and reports the result to listener. */
    public static void getVisitorId(Context context, Function1<? super FingerprintResult, Unit> listener) {
        Map<String, Object> signals = new TreeMap<>();
        signals.put("manufacturer", Build.MANUFACTURER);
        signals.put("model", Build.MODEL);
        signals.put("build", Build.FINGERPRINT);
        signals.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        listener.invoke(identify(signals));
    }

    public static FingerprintResult identify(Map<String, ?> signals) {
        StringBuilder canonical = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(signals).entrySet()) {
            canonical.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
        }
        return new FingerprintResult(UUID.randomUUID().toString(), sha256Hex(canonical.toString()).substring(0, 20));
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
