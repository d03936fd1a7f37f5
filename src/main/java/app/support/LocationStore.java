package app.support;

/** What sits where on the home grid. */
public interface LocationStore {
}
