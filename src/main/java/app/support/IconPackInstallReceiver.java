package app.support;

/** Hears of icon pack installs; one instance lives in the app's container. */
public class IconPackInstallReceiver {
}
