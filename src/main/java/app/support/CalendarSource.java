package app.support;

/** Gives calendar events; one instance lives in the app's container. */
public class CalendarSource {
}
