package app.support;

/** A page of the home screen that can be expanded or collapsed. */
public interface PageTarget extends PageActionHandler {
}
