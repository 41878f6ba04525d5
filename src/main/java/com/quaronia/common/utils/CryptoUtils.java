/*
 * Static helpers for hex conversion and RSA encryption with PKCS#1 padding.
 * getBase64AndCryptoString parses a Base64 public key through genPublicKey, splits the UTF-8 text
 * into chunks, encrypts each chunk through encryptRSA, and Base64-encodes the joined cipher
 * blocks. Failures are printed and become null or an empty string instead of being thrown, except
 * in hexToBytes.
 */
package com.quaronia.common.utils;

import android.util.Base64;

import com.quaronia.utils.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class CryptoUtils {
    private static final String TAG = "CryptoUtils";

    /**
     * Emits two uppercase hex digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0AFF", and an empty
     * array gives "". The builder goes back to StringBuilderCache only after its text has been
     * copied out.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = StringBuilderCache.get();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        String result = sb.toString();
        StringBuilderCache.returnObj(sb);
        return result;
    }

    /**
     * Encrypts the whole input in one doFinal call, so it must fit in one RSA block; any failure
     * is printed and yields null.
     */
    public static byte[] encryptRSA(Key publicKey, byte[] data) {
        byte[] output = null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            output = cipher.doFinal(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return output;

    }

    /**
     * Expects Base64 of an X.509 public key encoding; returns null if decoding or key parsing
     * fails.
     */
    public static PublicKey genPublicKey(String key) {
        try {
            byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }


    }
    public static String getBase64AndCryptoString(String head,String key){
        PublicKey publicKey = genPublicKey(key);
        InputStream rawInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            final byte[] rawBytes = head.getBytes(StandardCharsets.UTF_8);
            Log.i(TAG,"rawBytes "+rawBytes.length);
            rawInputStream = new ByteArrayInputStream(rawBytes);
            byteArrayOutputStream = new ByteArrayOutputStream();
            //分段加密，每段最多 116 字节

            byte[] buffer;
            byte[] encryped;
            // available() shrinks with each read, so a 300-byte input becomes chunks of 116, 116
            // and 68 bytes, each encrypted to its own block and appended in order.
            while (rawInputStream.available()>0){
                buffer = new byte[Math.min(116,rawInputStream.available())];
//              encrypt rsa
                rawInputStream.read(buffer);
                encryped = encryptRSA(publicKey,buffer);
                byteArrayOutputStream.write(encryped);
            }
            Log.i(TAG,"byteArrayOutputStream "+byteArrayOutputStream.size());

            String result = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
            return result;

        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure ends here with an empty string, including a chunk that encryptRSA could
            // not encrypt, since write then throws on its null result.
            return "";
        }finally {
            if (rawInputStream!=null)
                try {
                    rawInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (byteArrayOutputStream!=null){
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Reads character pairs as high and low nibbles, e.g. "7f" gives 0x7F. An odd trailing
     * character is ignored, and a non-hex character throws IllegalArgumentException.
     */
    public static byte[] hexToBytes(char[] chars) {
        byte[] bytes = new byte[chars.length >> 1];

        for(int i = 0; i < bytes.length; ++i) {
            int index = i << 1;
            int high = Character.digit(chars[index], 16);
            int low = Character.digit(chars[index + 1], 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException();
            }

            bytes[i] = (byte)(high << 4 | low);
        }

        return bytes;
    }
}
