package app.support;

/** Gives the set gestures; one instance lives in the app's container. */
public class GestureSource {
}
