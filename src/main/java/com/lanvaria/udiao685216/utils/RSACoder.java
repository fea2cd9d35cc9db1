/*
 * Recovers plaintext that was RSA-encrypted with PKCS#1 v1.5 padding, using a private key supplied
 * as PKCS#8 DER bytes.
 */
package com.lanvaria.udiao685216.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA decryption with a PKCS#8 private key.
 */
public class RSACoder {

    public static final String KEY_ALGORITHM = "RSA";

    /** Decrypts data with the PKCS#8-encoded private key. */
    public static byte[] decryptByPrivateKey(byte[] data, byte[] key) throws Exception {
        PrivateKey privateKey = KeyFactory.getInstance(KEY_ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(key));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // Decrypts a single block, so data may be at most the key's byte length, for example 256
        // bytes for a 2048-bit key. Every failure reaches the caller as an Exception.
        return cipher.doFinal(data);
    }
}
