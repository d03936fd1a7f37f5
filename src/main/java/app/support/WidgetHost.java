package app.support;

/** Hosts the home screen's widgets; one instance lives in the app's container. */
public class WidgetHost {
}
