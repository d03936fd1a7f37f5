package app.support;

/** Something that explains a failure in one message. */
public interface ErrorMessageProvider {
    String getMessage();
}
