package app.support;

/** Keeps the folders; one instance lives in the app's container. */
public class FolderStore {
}
