package app.support;

/** One element of a module set. */
public interface ModuleElement {
}
