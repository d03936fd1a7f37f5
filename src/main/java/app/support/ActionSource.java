package app.support;

/** Owner of an action; one instance lives in the app's container. */
public class ActionSource {
}
