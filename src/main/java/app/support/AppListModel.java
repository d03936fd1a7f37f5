package app.support;

/** The app list's model; one instance lives in the app's container. */
public class AppListModel {
}
