package app.support;

import android.os.Handler;
import android.view.Surface;

import java.util.function.BiConsumer;

/** Stand-in for the media library's video event dispatcher: posts events to a listener on a handler. */
public final class VideoEventDispatcher {
    public final Object handler;
    public final BiConsumer<Surface, Long> firstFrameListener;

    public VideoEventDispatcher(Handler handler, BiConsumer<Surface, Long> firstFrameListener) {
        this.handler = handler;
        this.firstFrameListener = firstFrameListener;
    }
}
