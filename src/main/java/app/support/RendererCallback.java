package app.support;

/** Told when the decoder has a buffer ready, so the renderer wakes up. */
public interface RendererCallback {
    /**
     * Called each time a buffer becomes ready.
     */
    void flushQueue();
}
