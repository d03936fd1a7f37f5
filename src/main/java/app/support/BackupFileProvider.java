package app.support;

/** Gives backup files; one instance lives in the app's container. */
public class BackupFileProvider {
}
