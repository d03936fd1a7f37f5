package app.support;

/** The icon sheet's state; one instance lives in the app's container. */
public class IconSheetState {
}
