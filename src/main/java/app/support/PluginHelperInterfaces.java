package app.support;

// Another name of ViewUtils' serializer constants.
public final class PluginHelperInterfaces extends ViewUtils {
}
