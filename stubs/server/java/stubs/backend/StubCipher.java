/*
 * Stand-in for the app's backend (a server this project can't have): the frame cipher of its
 * web socket. Same scheme as the app's app.rules.AesCipher (AES/CBC/PKCS5, the same key/iv
 * constants, Base64 NO_WRAP), with the JDK's Base64 so it runs off Android.
 */
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StubCipher {
    private static final String TRANSFORM = "AES/CBC/PKCS5PADDING";
    // the constants of app.rules.AesCipher
    private static final String KEY = "REPLACE_ME_KEY16";
    private static final String IV = "REPLACE_ME_IV_16";

    private StubCipher() {
    }

    public static String encrypt(String text) {
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Like AesCipher.decrypt: "" for anything that does not decrypt. */
    public static String decrypt(String encoded) {
        if (encoded == null || encoded.isEmpty()) return "";
        try {
            byte[] bytes = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(encoded));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORM);
        cipher.init(mode,
                new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
