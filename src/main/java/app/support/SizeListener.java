package app.support;

/** Told when the video size changes. */
public interface SizeListener {
    void onSizeChanged(FrameSize size);
}
