package app.support;

import android.view.Surface;

/**
 * Stand-in for the media library's video renderer (not on Maven Central): the output surface,
 * the event dispatcher, the wake-up listener and the dropped-frame counters that the renderer's
 * callbacks work on; it queues, drops and shows frames by time and calls those callbacks.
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

    /** The frames waiting for output, by presentation time (the media library's timed queue). */
    public final TimedRingBuffer frames = new TimedRingBuffer();
    // The renderer's frame callbacks: counting a dropped frame, reporting the first one shown.
    private final TypedHandler callbacks = new TypedHandler(15, this);

    public void queue(long timeUs, Object frame) {
        frames.offer(timeUs, frame);
    }

    /** Drops the oldest waiting frame and counts it. */
    public void drop() {
        frames.poll();
        callbacks.release();
    }

    /** Shows the newest frame due by timeUs (older ones are passed over); the first shown is reported. */
    public Object render(long timeUs) {
        Object frame = frames.pollUntil(timeUs);
        if (frame != null && !firstFrameReported) {
            callbacks.postFrame();
        }
        return frame;
    }

    public void updateDroppedCounters(int skipped, int dropped) {
        droppedBuffers += skipped + dropped;
        consecutiveDroppedBuffers += skipped + dropped;
    }
}
