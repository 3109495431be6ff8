// Stand-in for the app's backend server: the AES scheme of com.lanbefen.crypto.AesCipher on the server side.
package backend;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding; key = IV = the first 16 bytes (zero-padded) of the UTF-8 key, the key being the app's own
 * {@code AesCipher.KEY} read by reflection so that both sides always agree. Text in and out is Base64; line breaks
 * (Android's Base64.DEFAULT) are stripped before decoding, and a '+' that a form decoder turned into a space is
 * put back.
 */
public final class Crypto {

    private static final String APP_CIPHER = "com.lanbefen.crypto.AesCipher";
    /** Used only when the app's class is not on the class path (e.g. a server started on its own). */
    private static final String FALLBACK_KEY = System.getProperty("backend.aesKey", "YOUR_AES_KEY");
    private static Field keyField;

    private Crypto() {
    }

    /** The key text now in the app's AesCipher. */
    public static String key() {
        try {
            if (keyField == null) {
                Field f = Class.forName(APP_CIPHER).getDeclaredField("KEY");
                f.setAccessible(true);
                keyField = f;
            }
            return (String) keyField.get(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            return FALLBACK_KEY;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = key().getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[16];
        System.arraycopy(key, 0, bytes, 0, Math.min(key.length, bytes.length));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(bytes, "AES"), new IvParameterSpec(bytes));
        return cipher;
    }

    /** Base64 text without whitespace ('+' turned into a space by form decoding is restored). */
    public static String clean(String text) {
        return text.replace(' ', '+').replaceAll("\\s", "");
    }

    public static String encrypt(String plain) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    public static String decrypt(String encoded) throws Exception {
        byte[] in = Base64.getDecoder().decode(clean(encoded));
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
    }
}
