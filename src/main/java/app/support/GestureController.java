package app.support;

/** Handles the home screen's gestures; one instance lives in the app's container. */
public class GestureController {
}
