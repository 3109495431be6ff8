/*
 * Turns strings into Base64 text and back using AES in CBC mode with PKCS5 padding. Both
 * directions derive the same 16-byte array from the static key field, and use that array as both
 * the AES key and the IV. Text made by encrypt therefore decrypts only with identical key bytes.
 * Every call builds its own Cipher, so an instance carries no state between calls.
 */
package com.lanbefen.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

  private static String KEY = "YOUR_AES_KEY";
  private static String TRANSFORMATION = "AES/CBC/PKCS5Padding";

  public String decrypt(String encoded) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    Cipher cipher = Cipher.getInstance(TRANSFORMATION);
    byte[] key = KEY.getBytes("UTF-8");
    // The key's UTF-8 bytes are copied into a zero-filled 16-byte array, so the result is always a
    // 128-bit key. A 10-byte key is padded with six zero bytes, and a 20-byte key keeps only its
    // first 16 bytes.
    byte[] bytes = new byte[16];
    int length = (key.length <= bytes.length) ? key.length : bytes.length;
    System.arraycopy(key, 0, bytes, 0, length);
    SecretKeySpec keySpec = new SecretKeySpec(bytes, "AES");
    IvParameterSpec ivSpec = new IvParameterSpec(bytes);
    cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
    // A wrong key or altered input usually surfaces here from doFinal as a BadPaddingException.
    // Input that is not a multiple of 16 bytes after Base64 decoding raises
    // IllegalBlockSizeException instead.
    byte[] decrypted = cipher.doFinal(Base64.decode(encoded, Base64.DEFAULT));
    return new String(decrypted, "UTF-8");
  }

  public String encrypt(String plainText) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    Cipher cipher = Cipher.getInstance(TRANSFORMATION);
    byte[] key = KEY.getBytes("UTF-8");
    byte[] bytes = new byte[16];
    int length = (key.length <= bytes.length) ? key.length : bytes.length;
    System.arraycopy(key, 0, bytes, 0, length);
    SecretKeySpec keySpec = new SecretKeySpec(bytes, "AES");
    IvParameterSpec ivSpec = new IvParameterSpec(bytes);
    cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
    byte[] encrypted = cipher.doFinal(plainText.getBytes("UTF-8"));
    // Base64.DEFAULT wraps long output into lines, so the returned text can contain newline
    // characters; decrypt reads it back with the same flag.
    return Base64.encodeToString(encrypted, Base64.DEFAULT);
  }
}
