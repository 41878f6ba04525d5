/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, carrying ciphertext as
 * lowercase hex. AES_Encrypt builds key bytes from the key string, encrypts the content's bytes
 * and hex-encodes the result, and AES_Decrypt reverses each step. Any failure is rethrown as
 * IllegalStateException.
 */
package com.quaronia.common.utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
	
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding"; // 默认的加密算法
	
	/**
	 * Reads two hex digits per byte, so "0aff" gives {0x0A, (byte) 0xFF}; null or a string shorter
	 * than two characters gives null, and an odd trailing character is ignored.
	 */
	public static byte[] hexToBytes(String hexString) {
	    if (hexString == null) {
	        return null;
	    } else if (hexString.length() < 2) {
	        return null;
	    } else {
	        int len = hexString.length() / 2;
	        byte[] bytes = new byte[len];
	        for (int i = 0; i < len; i++) {
                int value = Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
	            bytes[i] = (byte) value;
	        }
	        return bytes;
	    }
	 }

	/**
	 * AES加密
	 * 
	 * @param content 需要加密的数据
	 * @param key 用于加密的密钥
	 */
	public static String AES_Encrypt(String key, String content) {
	    Key k = null;
		byte[] result = null;
		try {
		    // buildKey accepts a key string of any byte length, but AES takes only 16, 24 or 32
		    // bytes, so any other length is rejected by cipher.init and surfaces as
		    // IllegalStateException.
		    k = buildKey(key);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);// 创建密码器
			
			cipher.init(Cipher.ENCRYPT_MODE, k);// 初始化
			
			result = cipher.doFinal(content.getBytes());// 加密
		} catch (Exception e) {
		    e.printStackTrace();
		    throw new IllegalStateException(e);
		}
		
		return bytesToHex(result);
	}

	/**
	 * AES解密
	 * 
	 * @param encryptContent 被加密的数据
     * @param key 用于解密的密钥
	 */
	public static String AES_Decrypt(String key, String encryptContent) {
	    Key k = null;
        byte[] result = null;
	    try {
            k = buildKey(key);
            
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);// 创建密码器
            
            cipher.init(Cipher.DECRYPT_MODE, k);// 初始化
            
            result = cipher.doFinal(hexToBytes(encryptContent));// 解密
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }

	    // Trimming drops any leading or trailing whitespace the plaintext had.
	    return new String(result).trim();
	}

	/**将二进制转换成16进制
	 * @param bytes
	 */
	private static String bytesToHex(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		StringBuilder sb = StringBuilderCache.get();
		String tmp = null;
		for (byte b : bytes) {
			// 将每个字节与0xFF进行与运算，然后转化为10进制，然后借助于Integer再转化为16进制
			tmp = Integer.toHexString(0xFF & b);
			// Bytes below 0x10 get a leading zero so each byte is exactly two digits: 0x0A becomes
			// "0a", not "a"; masking with 0xFF turns (byte) -1 into 255, giving "ff".
			if ((0xFF & b) < 0x10) {
				sb.append('0');
			}
			sb.append(tmp);
		}
		String result = sb.toString();
		StringBuilderCache.returnObj(sb);
		return result;
	}
	
	//生成秘钥AESKey
	private static Key buildKey(String key) throws Exception {
		Key aesKey;
        try {
            aesKey = new SecretKeySpec(key.getBytes(), "AES");
            
            return aesKey;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
		
	}
	
}
