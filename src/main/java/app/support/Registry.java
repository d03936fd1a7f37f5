package app.support;

// The app's registry (none of its members is called from the files in the build yet).
public class Registry {
}
