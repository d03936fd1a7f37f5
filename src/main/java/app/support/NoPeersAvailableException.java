package app.support;

import com.google.android.gms.common.internal.Preconditions;

/** Null checks of Play services' Preconditions. */
public final class NoPeersAvailableException {
    private NoPeersAvailableException() {
    }

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }
}
