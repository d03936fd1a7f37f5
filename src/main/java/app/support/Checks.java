package app.support;

public final class Checks {
    /**
     * Throws IllegalStateException, with no message, when expression is false.
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
