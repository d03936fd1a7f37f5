package app.support;

/** Frame events of a video renderer: a dropped frame and the first rendered one. */
public interface FrameListener {
    void release();

    void postFrame();
}
