package app.support;

import android.os.Parcel;

public final class ParcelWriter {
    public static int flags = 0;

    /** Writes a present marker and the request. */
    public static void writeTo(Parcel parcel, ScopeHolder holder) {
        // A 1 before the request marks it present, so the reader must read that int first.
        parcel.writeInt(1);
        holder.writeToParcel(parcel, flags);
    }
}
