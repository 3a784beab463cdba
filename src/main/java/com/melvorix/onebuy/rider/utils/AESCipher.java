/*
 * Encrypts and decrypts strings with AES in CBC mode, PKCS5 padding and a fixed IV, carrying
 * ciphertext as Base64 text, so decrypt reverses encrypt under the same key.
 */
package com.melvorix.onebuy.rider.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCipher {
  private static final String CipherMode = "AES/CBC/PKCS5Padding";
  private static final String IV_STRING = "7653242481170972";

  public static String encrypt(String key, String cleartext) {
    try {
      Cipher cipher = Cipher.getInstance(CipherMode);
      // AES needs the key's bytes to be 16, 24 or 32 long, otherwise init throws and an empty
      // string is returned.
      cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(IV_STRING.getBytes("utf-8")));
      byte[] encryptedData = cipher.doFinal(cleartext.getBytes());

      // trim drops the trailing newline Base64.DEFAULT appends.
      return Base64.encodeToString(encryptedData, Base64.DEFAULT).trim();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return "";
  }

  public static String decrypt(String key, String encrypted) {
    byte[] byteMi = null;
    byte[] byteMing = null;
    try {
      byteMi = Base64.decode(encrypted.getBytes(), Base64.DEFAULT);
      Cipher cipher = Cipher.getInstance(CipherMode);
      cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(IV_STRING.getBytes("utf-8")));
      byteMing = cipher.doFinal(byteMi);

      return new String(byteMing, "utf-8");
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Bad Base64, wrong key or bad padding all end here as null.
    return null;
  }
}
