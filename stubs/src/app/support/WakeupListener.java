package app.support;

/** Stand-in for the media library's renderer wake-up listener. */
public interface WakeupListener {
    void onWakeup();
}
