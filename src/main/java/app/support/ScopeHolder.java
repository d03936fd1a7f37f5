package app.support;

import android.os.Parcel;
import android.os.Parcelable;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * A request to the remote service: the scope asked for. Also work that the app starts in a
 * coroutine scope (run off the main thread), keeping its job so that its owner can cancel or join it.
 */
public final class ScopeHolder implements Parcelable {
    public final String scope;
    public final Runnable work;
    public Job job;

    public ScopeHolder(String scope) {
        this(scope, null);
    }

    public ScopeHolder(String scope, Runnable work) {
        this.scope = scope;
        this.work = work;
    }

    /** Starts the work as a child of the coroutine scope (LauncherBackgroundTask body 6). */
    public Job start(CoroutineScope coroutineScope) {
        BackgroundTasks.runWith(coroutineScope, new LauncherBackgroundTask(this, null, 6));
        // Returns whatever job holds once runWith returns; it is null unless something assigned
        // it.
        return job;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only scope is parcelled. A copy read back from a parcel has null work and job.
        dest.writeString(scope);
    }

    public static final Creator<ScopeHolder> CREATOR = new Creator<ScopeHolder>() {
        @Override
        public ScopeHolder createFromParcel(Parcel source) {
            return new ScopeHolder(source.readString());
        }

        @Override
        public ScopeHolder[] newArray(int size) {
            return new ScopeHolder[size];
        }
    };
}
