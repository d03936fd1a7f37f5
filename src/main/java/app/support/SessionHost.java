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

    /** Asks the remote service for a scope (TaggedWrapper 6); done runs once it answers on the result binder. */
    public ResultReceiverHolder call(String scope, ResultReceiverHolder.Callback done) {
        ResultReceiverHolder holder = new ResultReceiverHolder(done);
        new TaggedWrapper(new Config(), new ScopeHolder(scope)).accept(this, holder);
        return holder;
    }

    @Override
    public Object getWriter() {
        return new RequestWriterImpl(remote, descriptor);
    }
}
