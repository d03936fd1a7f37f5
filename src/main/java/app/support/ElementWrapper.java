package app.support;

/**
 * Holds one untyped element as given; nothing here checks it for null.
 */
public final class ElementWrapper {
    public final Object element;

    public ElementWrapper(Object element) {
        this.element = element;
    }
}
