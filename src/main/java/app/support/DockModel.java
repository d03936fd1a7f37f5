package app.support;

/** The dock's model; one instance lives in the app's container. */
public class DockModel {
}
