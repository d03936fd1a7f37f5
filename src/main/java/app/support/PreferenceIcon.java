package app.support;

/** A suspend block of two arguments, called with its continuation last. */
public interface PreferenceIcon {
    Object dispatch(Object first, Object second, Object continuation);
}
