package app.support;

/** Lists the installed icon packs; one instance lives in the app's container. */
public class IconPackList {
}
