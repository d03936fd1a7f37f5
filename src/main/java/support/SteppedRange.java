package support;

// The first, last and step of an int progression.
public final class SteppedRange {
    public final int first;
    public final int last;
    public final int step;

    /**
     * Values are not checked: 0 until 0, stepped, gives first 0 and last -1.
     */
    public SteppedRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }
}
