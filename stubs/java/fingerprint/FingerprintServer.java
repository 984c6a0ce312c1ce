// Stand-in for the device-identification SDK's server and API key (Fingerprint Pro, reached by the SDK with
// the app's key; neither is available here). Given the device signals the app's SDK code collected, it
// answers a visitor id derived from them: the same signals give the same id, different signals a different
// one. It holds no key and checks none.
package fingerprint;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FingerprintServer {
    private FingerprintServer() {
    }

    /** Identifies the device described by signals (name → value) and reports the result to listener. */
    public static void getVisitorId(Map<String, ?> signals, Function1<? super FingerprintResult, Unit> listener) {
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
