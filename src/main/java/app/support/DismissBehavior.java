package app.support;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

/** Swipe-to-dismiss for a view; direction is the swipe direction set on it. */
public final class DismissBehavior extends SwipeDismissBehavior<View> {
    public int direction = SWIPE_DIRECTION_ANY;

    @Override
    public void setSwipeDirection(int direction) {
        super.setSwipeDirection(direction);
        // Kept here too, so callers can read the direction that was set last.
        this.direction = direction;
    }
}
