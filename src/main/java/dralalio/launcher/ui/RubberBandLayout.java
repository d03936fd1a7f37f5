package dralalio.launcher.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ScrollDelta;
import app.support.ScrollState;
import app.support.SwipeTracker;
import app.support.TimedRingBuffer;

/**
 * Holds a list; scrolling past the list's end pulls the list along by half the distance, like a
 * rubber band, and it springs back on release. A long or quick pull tells the swipe listener.
 */
public class RubberBandLayout extends FrameLayout {
    public static final class SpringState {
        public boolean running;
    }

    public final SpringState springState = new SpringState();
    public final TimedRingBuffer scroll = new TimedRingBuffer(this);
    private float overscroll;

    public RubberBandLayout(Context context) {
        super(context);
    }

    /** Shows the list, scrolling through the rubber band; swipes go to the tracker. */
    public void setList(RecyclerView list, SwipeTracker tracker) {
        // The tracker is stored in the buffer, and dispatchTouchEvent reads it back with a cast.
        scroll.elements = tracker;
        list.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
                // The list's own scroll is passed in as a lambda, so consumeScroll decides how
                // much of dy reaches the list.
                return scroll.consumeScroll(dy, new ScrollState(state), new ScrollDelta(recycler),
                        (d, s, r) -> super.scrollVerticallyBy(d, r.recycler, s.state));
            }

            @Override
            public void onScrollStateChanged(int state) {
                // Size is 1 only while a finger drags the list, and 0 for settling and idle.
                scroll.setSize(state == RecyclerView.SCROLL_STATE_DRAGGING ? 1 : 0);
            }
        });
        addView(list);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        SwipeTracker tracker = (SwipeTracker) scroll.elements;
        if (tracker != null) {
            // The tracker sees every event before the children do, including ones the list
            // consumes; it is null until setList.
            tracker.track(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public float getOverscroll() {
        return overscroll;
    }

    /** Pulls by half of a scroll step, against its direction, never past the rest position. */
    public void setOverscroll(int delta) {
        float next = overscroll - delta / 2f;
        // Crossing the rest position stops at 0. From 30, a step of 10 gives 25; from 4, a step of
        // 10 would give -1, so it becomes 0.
        overscroll = overscroll != 0 && Math.signum(next) != Math.signum(overscroll) ? 0 : next;
        apply();
    }

    /** Springs the pull to target (0 is the rest position). */
    public void animateOverscrollTo(float target, boolean fromFling) {
        ValueAnimator animator = ValueAnimator.ofFloat(overscroll, target);
        // A spring from a fling takes 150 ms, any other 250 ms.
        animator.setDuration(fromFling ? 150 : 250);
        animator.addUpdateListener(a -> {
            overscroll = (float) a.getAnimatedValue();
            apply();
            // running turns false only on the frame where the fraction reaches 1.
            springState.running = a.getAnimatedFraction() < 1f;
        });
        // Set before start so it is already true before the first frame.
        springState.running = true;
        animator.start();
    }

    private void apply() {
        View child = getChildAt(0);
        if (child != null) {
            // Only the first child moves, which setList makes the list.
            child.setTranslationY(overscroll);
        }
    }
}
