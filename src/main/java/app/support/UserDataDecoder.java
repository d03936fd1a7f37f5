package app.support;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import dralalio.launcher.util.exception.DecException;

/** Opens user data: Base64 of a 16-byte IV and the AES/CBC/PKCS5 ciphertext of UTF-8 text. */
public final class UserDataDecoder {
    public static Object decode(String text, DecryptionKey key) throws DecException {
        try {
            byte[] data = Base64.decode(text.trim(), Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key.key, new IvParameterSpec(Arrays.copyOf(data, 16)));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new DecException("Cannot decode user data", e);
        }
    }
}
