package app.support;

// A lazy initialiser: makes one value on demand (the app's name for kotlin's Function0).
public interface ValueFactory {
    Object create();
}
