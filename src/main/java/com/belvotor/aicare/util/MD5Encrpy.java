/*
 * Hashes text as UTF-8 with MD5 and returns the digest as 32 lowercase hex characters.
 */
package com.belvotor.aicare.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密, 用于接口签名
 */
public class MD5Encrpy {

    //返回32位小写十六进制的MD5值
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, and %02x pads to two
                // digits, so byte 0x0a becomes "0a" and 16 bytes give 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Java platforms must support both MD5 and UTF-8, so this wrap is effectively
            // unreachable.
            throw new RuntimeException(e);
        }
    }
}
