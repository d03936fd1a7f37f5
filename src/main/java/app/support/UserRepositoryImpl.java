package app.support;

import android.content.Context;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

/** The user profiles as UserManager knows them; the work profile is any profile but this user. */
public final class UserRepositoryImpl implements UserRepository {
    private final UserManager userManager;

    public UserRepositoryImpl(Context context) {
        userManager = context.getSystemService(UserManager.class);
    }

    public UserHandle getUserHandle(long serial) {
        // UserManager gives null for a serial it doesn't know.
        return userManager.getUserForSerialNumber(serial);
    }

    public UserHandle getWorkProfileUser() {
        // Takes the first profile other than this process's user, in UserManager's order; any
        // further ones are ignored.
        for (UserHandle user : userManager.getUserProfiles()) {
            if (!user.equals(Process.myUserHandle())) {
                return user;
            }
        }
        // Null when this user has no other profile.
        return null;
    }

    public boolean hasWorkProfile() {
        return getWorkProfileUser() != null;
    }
}
