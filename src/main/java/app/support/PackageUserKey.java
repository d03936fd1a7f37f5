package app.support;

import android.os.UserHandle;

import java.util.Objects;

/** A package under one user. */
public final class PackageUserKey {
    public final String packageName;
    public final UserHandle user;

    public PackageUserKey(String packageName, UserHandle user) {
        this.packageName = packageName;
        this.user = user;
    }

    @Override
    public boolean equals(Object o) {
        // packageName must not be null or equals throws; a null user matches only another null
        // user.
        return o instanceof PackageUserKey && ((PackageUserKey) o).packageName.equals(packageName)
                && Objects.equals(((PackageUserKey) o).user, user);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, user);
    }
}
