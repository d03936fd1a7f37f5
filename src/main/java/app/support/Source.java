package app.support;

/** Something that registers with a registry under a name. */
public final class Source {
    public final String name;

    public Source(String name) {
        this.name = name;
    }
}
