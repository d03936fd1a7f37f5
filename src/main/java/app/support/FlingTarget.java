package app.support;

/** A view that flings by a velocity, as a differential-motion fling target. */
public interface FlingTarget {
    float getScrollFactor();

    boolean fling(float velocity);

    void stopScroll();
}
