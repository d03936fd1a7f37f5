package app.support;

/** Presents items on the home screen; one instance lives in the app's container. */
public class Presenter {
}
