package com.meldevo.zkchannel;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the server's fields: Base64 of a 16-byte IV followed by AES/CBC/PKCS5Padding cipher
 * text, keyed by the password's UTF-8 bytes cut or zero-padded to 16 bytes.
 */
public class Java_AES_Cipher {

    /**
     * Returns the UTF-8 plain text, or null when the text does not decrypt.
     */
    public static String decrypt(String password, String text) {
        try {
            byte[] data = Base64.decode(text, Base64.DEFAULT);
            byte[] key = Arrays.copyOf(password.getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
