package app.support;

import android.view.MotionEvent;
import android.view.VelocityTracker;

import dralalio.launcher.ui.RubberBandLayout;

import java.util.Arrays;

/**
 * The fields are reused: depending on the constructor they hold a timestamped ring buffer,
 * the nested-scroll state of a {@link RubberBandLayout}, or a {@link TaskHost} with its callback.
 */
public final class TimedRingBuffer implements Queue {

    public Object timestamps;

    public Object elements;
    public int head;
    public int size;

    /**
     * Both arrays start with ten slots and grow() doubles them together, so the same index always
     * pairs a timestamp with its element.
     */
    public TimedRingBuffer() {
        timestamps = new long[10];
        elements = new Object[10];
    }

    /**
     * In this form head and size carry the index and message limit that dispatch() passes on, and
     * elements holds the callback.
     */
    public TimedRingBuffer(TaskHost taskHost, int idx, int maxMessages, Callback callback) {
        timestamps = taskHost;
        head = idx;
        size = maxMessages;
        elements = callback;
    }

    /**
     * In this form head keeps the scroll distance left over by the last consumeScroll() call, and
     * size marks whether a nested scroll is in progress.
     */
    public TimedRingBuffer(RubberBandLayout layout) {
        this.timestamps = layout;
    }

    public TimedRingBuffer(int ignored) {
    }

    /**
     * Timestamps must strictly increase, so pollUntil() can stop at the first entry that is still
     * too new.
     */
    public synchronized void offer(long timestamp, Object element) {
        if (this.size > 0) {
            int end = this.head + this.size;
            Object[] array = (Object[]) this.elements;
            int lastIndex = (end - 1) % array.length;
            // An element that is not newer than the last one invalidates the queue
            if (timestamp <= ((long[]) this.timestamps)[lastIndex]) {
                clear();
            }
        }
        // Grow before computing the slot, because grow() moves head back to zero.
        grow();
        int start = this.head;
        int count = this.size;
        Object[] slots = (Object[]) this.elements;
        int index = (start + count) % slots.length;
        ((long[]) this.timestamps)[index] = timestamp;
        slots[index] = element;
        this.size++;
    }

    /**
     * The caller must ensure the queue is not empty. The slot is nulled so the buffer does not
     * keep the element alive.
     */
    public Object removeFirst() {
        Checks.checkState(this.size > 0);
        Object[] array = (Object[]) this.elements;
        int index = this.head;
        Object value = array[index];
        array[index] = null;
        this.head = (index + 1) % array.length;
        this.size--;
        return value;
    }

    /**
     * A drop to zero while head is nonzero ends an overscroll, so the swipe is judged and the
     * overscroll settled.
     */
    public void setSize(int newSize) {
        boolean quickSwipe;
        this.size = newSize;
        if (newSize == 0 && this.head != 0) {
            this.head = 0;
            SwipeTracker swipeTracker = (SwipeTracker) this.elements;
            release:
            if (swipeTracker != null) {
                swipeTracker.active = false;
                int direction = swipeTracker.disabledApps;
                // Direction 1 comes from a negative leftover scroll and 3 from a positive one; 2
                // is stored here once the swipe is released.
                swipeTracker.disabledApps = 2;
                MotionEvent motionEvent = swipeTracker.removedApps;
                if (!(motionEvent == null || swipeTracker.velocityTracker == null || swipeTracker.startY == null)) {
                    float startY = swipeTracker.startY.floatValue();
                    // Units of 1000 give the velocity in pixels per second.
                    swipeTracker.velocityTracker.computeCurrentVelocity(1000);
                    float yVelocity = swipeTracker.velocityTracker.getYVelocity();
                    swipeTracker.velocityTracker.clear();
                    swipeTracker.velocityTracker.recycle();
                    float distance = motionEvent.getY() - startY;
                    // The tracker is recycled and dropped before deciding, so a later
                    // consumeScroll() obtains a new one.
                    swipeTracker.velocityTracker = null;
                    if (swipeTracker.downTime != 0) {
                        // A release within 150 ms of downTime counts as a quick swipe.
                        quickSwipe = motionEvent.getEventTime() - swipeTracker.downTime <= 150;
                        swipeTracker.downTime = 0;
                    } else {
                        quickSwipe = false;
                    }
                    // A long enough drag decides on its own; otherwise the fling velocity decides
                    if (Math.abs(distance) > swipeTracker.minDistance) {
                        if (distance > 0.0f && direction == 1) {
                            swipeTracker.open(quickSwipe);
                            break release;
                        } else if (distance < 0.0f && direction == 3) {
                            swipeTracker.close();
                            break release;
                        }
                    }
                    if (Math.abs(yVelocity) > swipeTracker.minVelocity) {
                        if (yVelocity > 0.0f && direction == 1) {
                            swipeTracker.open(quickSwipe);
                        } else if (yVelocity < 0.0f && direction == 3) {
                            swipeTracker.close();
                        }
                    }
                }
            }
            RubberBandLayout rubberBandLayout = (RubberBandLayout) this.timestamps;
            // A running spring is left alone and is not restarted at zero.
            if (!rubberBandLayout.springState.running) {
                rubberBandLayout.animateOverscrollTo(0.0f, false);
            }
        }
    }

    public int consumeScroll(int delta, ScrollState scrollState, ScrollDelta scrollDelta, ScrollConsumer scrollConsumer) {
        RubberBandLayout rubberBandLayout = (RubberBandLayout) this.timestamps;
        // With no nested scroll in progress, the scroll passes straight through.
        if (this.size == 0) {
            return scrollConsumer.consume(delta, scrollState, scrollDelta);
        }
        // While overscrolled, a scroll back towards the rest position only moves the overscroll
        if (this.head != 0 && rubberBandLayout.getOverscroll() != 0.0f
                && (this.head >= 0 || !(rubberBandLayout.getOverscroll() < 0.0f))
                && (this.head <= 0 || !(rubberBandLayout.getOverscroll() >= 0.0f))) {
            rubberBandLayout.setOverscroll(delta);
            return scrollConsumer.consume(0, scrollState, scrollDelta);
        }
        int consumed = scrollConsumer.consume(delta, scrollState, scrollDelta);
        int remaining = delta - consumed;
        // The unconsumed part is kept in head, and its sign decides the swipe direction and the
        // overscroll side.
        this.head = remaining;
        if (remaining != 0) {
            SwipeTracker swipeTracker = (SwipeTracker) this.elements;
            if (swipeTracker != null) {
                boolean negative = remaining < 0;
                // A tracker from an earlier scroll goes back to the pool.
                if (swipeTracker.velocityTracker != null) {
                    swipeTracker.velocityTracker.recycle();
                }
                swipeTracker.velocityTracker = VelocityTracker.obtain();
                swipeTracker.removedApps = null;
                swipeTracker.startY = null;
                if (negative) {
                    swipeTracker.reversed = false;
                }
                swipeTracker.active = true;
                swipeTracker.disabledApps = negative ? 1 : 3;
            }
            rubberBandLayout.setOverscroll(delta);
        }
        return consumed;
    }

    /**
     * Unwraps into arrays of double size. For example, with length 10 and head 7, slots 7–9 go to
     * 0–2 and slots 0–6 go to 3–9.
     */
    public void grow() {
        int length = ((Object[]) this.elements).length;
        if (this.size >= length) {
            int newCapacity = length * 2;
            long[] newTimestamps = new long[newCapacity];
            Object[] newElements = new Object[newCapacity];
            int start = this.head;
            int tailLength = length - start;
            System.arraycopy((long[]) this.timestamps, start, newTimestamps, 0, tailLength);
            System.arraycopy((Object[]) this.elements, this.head, newElements, 0, tailLength);
            int wrapped = this.head;
            if (wrapped > 0) {
                System.arraycopy((long[]) this.timestamps, 0, newTimestamps, tailLength, wrapped);
                System.arraycopy((Object[]) this.elements, 0, newElements, tailLength, this.head);
            }
            this.timestamps = newTimestamps;
            this.elements = newElements;
            this.head = 0;
        }
    }

    public synchronized int getSize() {
        return this.size;
    }

    @Override
    public boolean dispatch(EventArgs eventArgs, boolean flag) {
        TaskHost taskHost = (TaskHost) this.timestamps;
        int index = this.head;
        int count = this.size;
        Callback callback = (Callback) this.elements;
        // When the setting is off, the callback is skipped and a PostTask with code 2 is logged.
        if (((SettingsSnapshotHolder) taskHost.settingsHolder).snapshot().enabled) {
            return ((Boolean) callback.invoke(flag)).booleanValue();
        }
        AnalyticsLogger.log(taskHost.logTag, new PostTask(taskHost, index, count, 2));
        return false;
    }

    public synchronized Object poll() {
        if (this.size == 0) {
            return null;
        }
        return removeFirst();
    }

    public synchronized void clear() {
        this.head = 0;
        this.size = 0;
        Arrays.fill((Object[]) this.elements, null);
    }

    /**
     * Drops every entry whose timestamp is at or before time and returns the last one dropped, or
     * null. The subtraction compares times as differences.
     */
    public synchronized Object pollUntil(long time) {
        Object value;
        value = null;
        while (this.size > 0) {
            if (time - ((long[]) this.timestamps)[this.head] >= 0) {
                value = removeFirst();
            } else {
                return value;
            }
        }
        return value;
    }
}
