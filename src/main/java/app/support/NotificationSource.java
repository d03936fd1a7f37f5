package app.support;

/** Gives the notifications shown on items; one instance lives in the app's container. */
public class NotificationSource {
}
