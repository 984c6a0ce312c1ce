/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using one fixed key and
 * IV, and carries the ciphertext as Base64 without line breaks. Each call builds its own Cipher,
 * so the two methods share no mutable state and need no call order. decrypt turns empty input and
 * any failure into an empty string, while encrypt passes every failure to its caller.
 */
package app.rules;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import util.StringUtils;
import kotlin.text.Charsets;

public abstract class AesCipher {

  private static final String TRANSFORM = "AES/CBC/PKCS5PADDING";
  /**
   * The UTF-8 bytes of the key set the AES key size, so it must be 16, 24 or 32 bytes; the IV must
   * be exactly 16 bytes, one AES block.
   */
  private static final String KEY = "REPLACE_ME_KEY16";
  private static final String IV = "REPLACE_ME_IV_16";

  /**
   * Bad Base64 or a padding error during decryption is swallowed, so callers cannot tell a failure
   * from an empty plaintext.
   */
  public static String decrypt(String encoded) {
    if (StringUtils.isEmpty(encoded)) {
      return "";
    }
    String result = "";
    try {
      // 先将加密数据解码
      byte[] bytes = android.util.Base64.decode(encoded, android.util.Base64.NO_WRAP );
      // 构建AES的key和加密数据向量对象
      SecretKeySpec keySpec = new SecretKeySpec(KEY.getBytes(Charsets.UTF_8), "AES");
      IvParameterSpec ivSpec = new IvParameterSpec(IV.getBytes(Charsets.UTF_8));
      // 初始化解密器，传入加密模式、密钥和向量
      Cipher cipher = Cipher.getInstance(TRANSFORM);
      cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
      // 获得解密的数据（二进制的）
      bytes = cipher.doFinal(bytes);
      // 二进制的数据转为字符串
      result = new String(bytes, Charsets.UTF_8);
    } catch (Exception ignored) {
    }
    return result;
  }

  /**
   * For example, a 5-byte input is padded to one 16-byte block, which Base64 turns into 24
   * characters; null input fails inside the try and is rethrown.
   */
  public static String encrypt(String input) {
    try {
      // 构建AES的key和加密数据向量对象
      SecretKeySpec keySpec = new SecretKeySpec(KEY.getBytes(Charsets.UTF_8), "AES");
      IvParameterSpec ivSpec = new IvParameterSpec(IV.getBytes(Charsets.UTF_8));
      // 分组模式加密
      Cipher cipher = Cipher.getInstance(TRANSFORM);
      cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
      // 加密字符串，保存起来是Base64格式
      byte[] bytes = cipher.doFinal(input.getBytes(Charsets.UTF_8));
      return Base64.encodeToString(bytes, Base64.NO_WRAP);
    } catch (Throwable e) {
      // The throw keyword only satisfies the compiler, since rethrow never returns normally.
      throw rethrow(e);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
