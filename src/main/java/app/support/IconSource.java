package app.support;

// Something that gives the app's icons and labels.
public interface IconSource {
}
