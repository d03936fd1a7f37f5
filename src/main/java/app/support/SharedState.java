package app.support;

// State shared through the app's container (none of its members is called yet).
public final class SharedState {
}
