// Stand-in for the Alibaba cloud SDK's RsaHelper (com.alibaba.sdk.android.mbase.msid.rsa, not served): a random AES seed key, sent
// RSA-encrypted with the server key, encrypts and decrypts the payloads.
package com.alibaba.sdk.android.mbase.msid.rsa;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.SecureRandom;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class RsaHelper {
    private static byte[] seedKey;

    private RsaHelper() {}

    public static byte[] genSeedKeyStoreAndReturnEncrypted(PublicKey publicKey) throws GeneralSecurityException {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        seedKey = key;
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, publicKey);
        return rsa.doFinal(key);
    }

    private static byte[] aes(int mode, byte[] data) throws GeneralSecurityException {
        if (seedKey == null) throw new GeneralSecurityException("no seed key");
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(mode, new SecretKeySpec(seedKey, "AES"));
        return aes.doFinal(data);
    }

    public static byte[] encryptPayload(byte[] data) throws GeneralSecurityException {
        return aes(Cipher.ENCRYPT_MODE, data);
    }

    public static byte[] decryptPayload(byte[] data) throws GeneralSecurityException {
        return aes(Cipher.DECRYPT_MODE, data);
    }
}
