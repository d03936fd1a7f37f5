/*
 * Immutable value holding a label, start and end indexes, and an optional group index.
 */
package app.support;

public final class IndexRange {
    public final String label;
    public final int startIndex;
    public final int endIndex;
    public final int groupIndex;

    public IndexRange(String label, int startIndex, int endIndex) {
        this.label = label;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        // -1 marks a range built without a group index.
        this.groupIndex = -1;
    }

    /**
     * Takes an explicit group index, with the label as the last argument rather than the first.
     */
    public IndexRange(int startIndex, int endIndex, int groupIndex, String label) {
        this.label = label;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.groupIndex = groupIndex;
    }
}
