package app.support;

/** Receives a chosen int value, or a cancel. */
public interface ScopeTarget {
    void onIntValue(int value);

    void onCancel();
}
