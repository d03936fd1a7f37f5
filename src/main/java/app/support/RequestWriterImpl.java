package app.support;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Writes requests to a remote binder: the interface token first, then the caller's data. */
public final class RequestWriterImpl implements RequestWriter {
    private final IBinder remote;
    private final String descriptor;

    public RequestWriterImpl(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        // The remote checks this token before reading any data.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    @Override
    public void transact(Parcel parcel, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, parcel, reply, 0);
            // Rethrows an exception the remote side wrote into the reply.
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            // Recycled even on failure, so callers must not reuse parcel.
            parcel.recycle();
            reply.recycle();
        }
    }
}
