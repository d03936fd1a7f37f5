package app.support;

import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * Follows a pull past the list's end: direction (1 pulled at the top, 3 at the bottom, 2 released),
 * the last touch event, the start and the velocity; a long or fast enough pull opens or closes.
 */
public final class SwipeTracker {
    public interface Listener {
        void onOpen(boolean quick);

        void onClose();
    }

    public final float minDistance;
    public final float minVelocity;
    private final Listener listener;
    public boolean active;
    public boolean reversed;
    public int disabledApps;
    public MotionEvent removedApps;
    public VelocityTracker velocityTracker;
    /**
     * Null until the first tracked event, so an unset start can be told from 0.
     */
    public Float startY;
    public long downTime;

    public SwipeTracker(float minDistance, float minVelocity, Listener listener) {
        this.minDistance = minDistance;
        this.minVelocity = minVelocity;
        this.listener = listener;
    }

    /** Takes a touch event while a pull is followed. */
    public void track(MotionEvent event) {
        // Events before activation or without a velocity tracker are dropped and set no start
        // point.
        if (!active || velocityTracker == null) {
            return;
        }
        velocityTracker.addMovement(event);
        // Only the first tracked event sets the start point and the down time.
        if (startY == null) {
            startY = event.getY();
            downTime = event.getDownTime();
        }
        // The previous copy goes back to the pool.
        if (removedApps != null) {
            removedApps.recycle();
        }
        // A copy is kept because the event passed in may be recycled after dispatch.
        removedApps = MotionEvent.obtain(event);
    }

    public void open(boolean quick) {
        listener.onOpen(quick);
    }

    public void close() {
        listener.onClose();
    }
}
