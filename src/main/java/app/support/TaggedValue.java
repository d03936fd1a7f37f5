package app.support;

/**
 * Each value can point to another through source, which forms a chain.
 */
public final class TaggedValue {
    public final int tag;
    public final TaggedValue source;

    public TaggedValue(int tag, TaggedValue source) {
        this.tag = tag;
        this.source = source;
    }
}
