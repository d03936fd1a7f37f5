package app.support;

/** Which profile a contact belongs to. */
public final class ProfileInfo {
    /**
     * Fixed at construction; false for any profile other than work.
     */
    public final boolean isWork;

    public ProfileInfo(boolean isWork) {
        this.isWork = isWork;
    }
}
