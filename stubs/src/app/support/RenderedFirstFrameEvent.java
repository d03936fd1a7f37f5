package app.support;

import android.view.Surface;

/** Stand-in for the media library's first-frame event: tells the dispatcher's listener. */
public final class RenderedFirstFrameEvent implements Runnable {
    private final VideoEventDispatcher dispatcher;
    private final Surface surface;
    private final long renderTimeMs;

    public RenderedFirstFrameEvent(VideoEventDispatcher dispatcher, Surface surface, long renderTimeMs) {
        this.dispatcher = dispatcher;
        this.surface = surface;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public void run() {
        dispatcher.firstFrameListener.accept(surface, renderTimeMs);
    }
}
