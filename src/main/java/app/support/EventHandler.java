package app.support;

public interface EventHandler {
    /**
     * Has one method, so Java code can pass a lambda for it.
     */
    boolean handleEvent(Trigger trigger);
}
