package app.support;

/** IconHost's companion. */
public class IconHostCompanion {
}
