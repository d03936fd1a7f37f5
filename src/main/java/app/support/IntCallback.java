package app.support;

public interface IntCallback {
    /**
     * Takes a primitive int, so no boxing happens on each call.
     */
    void onIntValue(int value);
}
