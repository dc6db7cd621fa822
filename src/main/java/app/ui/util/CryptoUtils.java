/*
 * encrypt draws a fresh random IV on each call, so the same text and key give a different result
 * every time; decrypt reads the IV back from the first 16 bytes. Both derive the AES key from the
 * key text through secretKey, so only the same key text decrypts. Every bad input reaches the
 * caller as a GeneralSecurityException.
 */
package app.ui.util;

import android.util.Base64;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of short texts with a key text. The result is Base64 of a random IV followed by
 * the cipher text.
 */
public class CryptoUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    public static String encrypt(String text, String key) throws GeneralSecurityException, IOException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
        // Example: a 5-byte text pads to one 16-byte block, so out holds 32 bytes and the Base64
        // text is 44 characters.
        byte[] out = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String text, String key) throws GeneralSecurityException, IOException {
        if (text == null)
            throw new GeneralSecurityException("nothing to decrypt");
        byte[] in;
        try {
            in = Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("not Base64 text", e);
        }
        // Anything no longer than the IV holds no cipher block.
        if (in.length <= IV_LENGTH)
            throw new GeneralSecurityException("cipher text too short");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(in, 0, IV_LENGTH));
        // A wrong key usually ends here in BadPaddingException, which is itself a
        // GeneralSecurityException.
        byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
        return new String(plain, "UTF-8");
    }

    // The AES key is the SHA-256 digest of the key text.
    private static SecretKeySpec secretKey(String key) throws GeneralSecurityException, IOException {
        // The 32-byte digest makes this a 256-bit AES key.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        return new SecretKeySpec(digest, "AES");
    }
}
