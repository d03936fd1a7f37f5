package app.support;

import android.view.Surface;

/**
 * Stand-in for the media library's video renderer (not on Maven Central): the output surface,
 * the event dispatcher, the wake-up listener and the dropped-frame counters that the renderer's
 * callbacks work on.
 */
public final class VideoRenderer {
    public Surface surface;
    public WakeupListener wakeupListener;
    public final VideoEventDispatcher eventDispatcher;
    public boolean firstFrameReported;
    public int droppedBuffers;
    public int consecutiveDroppedBuffers;

    public VideoRenderer(VideoEventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    public void updateDroppedCounters(int skipped, int dropped) {
        droppedBuffers += skipped + dropped;
        consecutiveDroppedBuffers += skipped + dropped;
    }
}
