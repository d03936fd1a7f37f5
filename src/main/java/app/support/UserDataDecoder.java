package app.support;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import dralalio.launcher.util.exception.DecException;

/** Opens user data: Base64 of a 16-byte IV and the AES/CBC/PKCS5 ciphertext of UTF-8 text. */
public final class UserDataDecoder {
    /** Seals text the way decode opens it, under a fresh IV. */
    public static String encode(String text, DecryptionKey key) throws GeneralSecurityException {
        // A fresh random IV on every call, so the same text encodes differently each time; decode
        // reads the IV back from the first 16 bytes.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key.key, new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // Layout is the IV, then the ciphertext. 5 bytes of text pad to 16, giving 32 bytes and 44
        // Base64 characters.
        byte[] data = Arrays.copyOf(iv, 16 + sealed.length);
        System.arraycopy(sealed, 0, data, 16, sealed.length);
        // NO_WRAP keeps the output on one line; decode trims it and also accepts line breaks.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Whenever it returns, the result is a String.
     */
    public static Object decode(String text, DecryptionKey key) throws DecException {
        try {
            byte[] data = Base64.decode(text.trim(), Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV is the first 16 bytes, and the ciphertext is the rest.
            cipher.init(Cipher.DECRYPT_MODE, key.key, new IvParameterSpec(Arrays.copyOf(data, 16)));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Every failure becomes a DecException with its cause kept. This covers bad Base64, a
            // wrong key or padding, a null argument, and data shorter than 16 bytes, whose
            // negative length makes doFinal throw.
            throw new DecException("Cannot decode user data", e);
        }
    }
}
