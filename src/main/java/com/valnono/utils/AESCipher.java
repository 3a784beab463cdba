/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text. Both methods build the cipher the same way, from the caller's key and the shared
 * IV constant, so decrypt reverses encrypt only when it gets the same key. Neither method throws,
 * because every exception is caught and printed.
 */
package com.valnono.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解密
 */
public class AESCipher {
    //加密类型，iv长度必须16字节
    private static final String CipherMode = "AES/CBC/PKCS5Padding";

    //偏移量
    private static final String IV_STRING = "7653242481170972";


    /**
     * 数据加密，算法（AES）、加密模式（CBC）、补码方式（PKCS5Padding）
     *
     * @param key  为128位加密AESkey，长度必须16字节
     * @param data 待加密的数据，字符串形式，由于含中文，采用utf8方式编码为字节
     * @return 加密后，base64编码的字符串
     */
    public static String encrypt(String key, String data)
    {
        // Any failure, including a key whose byte length is not a valid AES key size, leaves this
        // empty string as the result.
        String result="";
        try {
            Cipher cipher = Cipher.getInstance(CipherMode);
            SecretKeySpec keyspec=new SecretKeySpec(key.getBytes(),"AES");
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, new IvParameterSpec(IV_STRING.getBytes("utf-8")));
            byte[] encrypted=cipher.doFinal(data.getBytes());
            // Base64.DEFAULT ends its output with a line break, which trim removes.
            result = Base64.encodeToString(encrypted,Base64.DEFAULT).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 数据解密，算法（AES）、加密模式（CBC）、补码方法（PKCS5Padding）
     *
     * @param key 为128位加密AESkey，长度必须16字节
     * @param data 待解密的数据，base64编码的字符串
     * @return 原文字符串
     */
    public static String decrypt(String key, String data)
    {
        // Unlike encrypt, a failure here (bad Base64, a wrong key or broken padding) returns null
        // rather than an empty string.
        String result=null;
        try {
            byte[] encryptedBytes = Base64.decode(data.getBytes(),Base64.DEFAULT);

            Cipher cipher = Cipher.getInstance(CipherMode);
            SecretKeySpec keyspec=new SecretKeySpec(key.getBytes(),"AES");

            cipher.init(Cipher.DECRYPT_MODE, keyspec, new IvParameterSpec(IV_STRING.getBytes("utf-8")));
            byte[] original =cipher.doFinal(encryptedBytes);
            result = new String(original,"utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



}
