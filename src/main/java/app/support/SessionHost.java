package app.support;

import android.os.IBinder;

/** A connection to a remote service's binder. */
public final class SessionHost implements BaseSessionHost {
    private final IBinder remote;
    private final String descriptor;

    public SessionHost(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public Object getWriter() {
        return new RequestWriterImpl(remote, descriptor);
    }
}
