package app.support;

/** Lays out the icon sheet; one instance lives in the app's container. */
public class IconSheetLayoutManager {
}
