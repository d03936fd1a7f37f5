package app.support;

/** A set of options: three ints and two flags. */
public final class OptionSet {
    public final int first;
    public final int second;
    public final int third;
    public final boolean flag1;
    public final boolean flag2;

    /**
     * Arguments go in field order; the three ints are easy to swap unnoticed.
     */
    public OptionSet(int first, int second, int third, boolean flag1, boolean flag2) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }
}
