package app.support;

/** Gives the home screen's title; one instance lives in the app's container. */
public class TitleSource {
}
