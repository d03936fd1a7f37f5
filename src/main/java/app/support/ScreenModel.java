package app.support;

/** The home screen's model; one instance lives in the app's container. */
public class ScreenModel {
}
