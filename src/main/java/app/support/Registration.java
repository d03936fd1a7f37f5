package app.support;

public final class Registration {
    /**
     * type and owner are fixed once built.
     */
    public final int type;
    public final Object owner;

    public Registration(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }
}
