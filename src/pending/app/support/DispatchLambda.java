package app.support;

/**
 * Placeholder for src/main/java/app/support/DispatchLambda.java while that file is on the exclude
 * list (its own issue brings it in): the constructor and fields only, so that the actions that
 * build these callbacks compile. build/resources.sh uses it only while the real file is excluded.
 */
public final class DispatchLambda implements Callback {
    public final int kind;
    public final Object payload;

    public DispatchLambda(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object invoke(Object value) {
        throw new UnsupportedOperationException("DispatchLambda.java is not in the build yet");
    }
}
