package app.support;

import android.os.Parcel;
import android.os.Parcelable;

/** A request to the remote service: the scope asked for. */
public final class ScopeHolder implements Parcelable {
    public final String scope;

    public ScopeHolder(String scope) {
        this.scope = scope;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
