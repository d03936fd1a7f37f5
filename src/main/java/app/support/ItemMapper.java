package app.support;

/** Maps stored rows to items; one instance lives in the app's container. */
public class ItemMapper {
}
