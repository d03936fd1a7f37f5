package app.support;

import android.content.Context;
import android.util.Base64;

import javax.crypto.spec.SecretKeySpec;

public final class KeyProvider {
    /** The AES key given as Base64 key data. */
    public static DecryptionKey createKey(Context context, String keyData) {
        // Bad Base64 throws IllegalArgumentException; AES accepts 16, 24 or 32 decoded bytes.
        return new DecryptionKey(new SecretKeySpec(Base64.decode(keyData, Base64.NO_WRAP), "AES"));
    }
}
