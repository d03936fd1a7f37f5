package app.support;

/**
 * Gives the session's writer, typed only as Object.
 */
public interface BaseSessionHost {
    Object getWriter();
}
