package app.support;

/** A refused change of a Pro-only setting: which one (index of count) and why (2 = needs Pro). */
public final class PostTask {
    public final TaskHost host;
    public final int index;
    public final int count;
    public final int reason;

    public PostTask(TaskHost host, int index, int count, int reason) {
        this.host = host;
        this.index = index;
        this.count = count;
        this.reason = reason;
    }

    @Override
    public String toString() {
        // index is zero-based but shown one-based: index 0 of 3 reads "setting 1/3".
        return "setting " + (index + 1) + "/" + count + " refused, reason " + reason;
    }
}
