package app.support;

/** Gives the weather; one instance lives in the app's container. */
public class WeatherSource {
}
