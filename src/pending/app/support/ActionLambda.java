package app.support;

import kotlin.jvm.functions.Function2;

/**
 * Placeholder for src/main/java/app/support/ActionLambda.java while that file is on the exclude
 * list (its own issue brings it in): the constructor and fields only, so that the sheets that hold
 * these actions compile. build/resources.sh uses it only while the real file is excluded.
 */
public final class ActionLambda implements Function2 {
    public final int index;
    public final Object first;
    public final Object second;

    public ActionLambda(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object firstArg, Object secondArg) {
        throw new UnsupportedOperationException("ActionLambda.java is not in the build yet");
    }
}
