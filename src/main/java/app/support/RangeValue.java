package app.support;

/** A range of child positions, start inclusive and end exclusive. */
public final class RangeValue {
    public final int start;
    /**
     * Exclusive, so end minus start is the count: 2 to 5 holds three.
     */
    public final int end;

    public RangeValue(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
