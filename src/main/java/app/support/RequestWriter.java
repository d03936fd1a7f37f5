package app.support;

import android.os.Parcel;

public interface RequestWriter {
    Parcel obtainParcel();

    /**
     * parcel should come from obtainParcel; code selects the remote method.
     */
    void transact(Parcel parcel, int code);
}
