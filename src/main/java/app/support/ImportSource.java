package app.support;

/** Where user data is imported from: the key data that opens it. */
public final class ImportSource {
    public final String keyData;

    public ImportSource(String keyData) {
        // Kept as given; nothing here checks its form.
        this.keyData = keyData;
    }
}
