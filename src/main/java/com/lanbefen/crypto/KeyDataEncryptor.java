/*
 * Serialises the session's user ID and token into a JSON object and encrypts it with AesCipher
 * into Base64 text. Any failure is swallowed, so callers receive an empty string rather than an
 * exception.
 */
package com.lanbefen.crypto;

import com.lanbefen.userContent.SessionData;

import org.json.JSONObject;

public class KeyDataEncryptor {

  public String buildKeyData() {
    String keyData = "";
    try {
      AesCipher aesCipher = new AesCipher();
      JSONObject keyJson = new JSONObject();
      keyJson.put("UserID", SessionData.userId);
      keyJson.put("Token", SessionData.token);
      String rawKeyData = keyJson.toString();
      keyData = aesCipher.encrypt(rawKeyData);
    } catch (Exception e) {
      // an empty string is returned on failure
    }
    return keyData;
  }
}
