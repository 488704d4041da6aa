package com.aldarix.gamejob.lib.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the captcha key (also the IV), Base64 without line breaks. The captcha
 * server decrypts with the same key.
 */
public class jkEncrypt {
    private static final byte[] KEY = "aldarixcaptcha16".getBytes(StandardCharsets.US_ASCII);

    public static String EncryptAES(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(KEY));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
