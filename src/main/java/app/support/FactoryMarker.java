package app.support;

// Marks the ServiceFactory constructor that always gives the Unit provider.
public final class FactoryMarker {
}
