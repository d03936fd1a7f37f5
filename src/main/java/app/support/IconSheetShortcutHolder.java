package app.support;

/** Holds the icon sheet's shortcuts; one instance lives in the app's container. */
public class IconSheetShortcutHolder {
}
