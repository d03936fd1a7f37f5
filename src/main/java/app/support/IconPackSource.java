package app.support;

/** Gives the chosen icon pack; one instance lives in the app's container. */
public class IconPackSource {
    /**
     * volatile so a setting written on one thread is seen by readers on every other thread.
     */
    private volatile IconPackSetting current;

    /** The chosen icon pack, or null when none is chosen. */
    public IconPackSetting getCurrent() {
        return current;
    }

    public void setCurrent(IconPackSetting setting) {
        current = setting;
    }
}
