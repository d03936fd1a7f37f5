package app.support;

/** Adapts screen rows to views; one instance lives in the app's container. */
public class ScreenRowAdapter {
}
