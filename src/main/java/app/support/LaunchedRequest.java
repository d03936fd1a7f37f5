package app.support;

/** A permission request a fragment launched: who asked, and its request code. */
public final class LaunchedRequest {
    /**
     * who and requestCode together identify one request.
     */
    public final String who;
    public final int requestCode;

    public LaunchedRequest(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
