package app.support;

// The configuration loader the app's container provides (none of its members is called yet).
public final class ConfigurationLoader {
}
