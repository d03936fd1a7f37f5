package app.support;

import java.util.Arrays;

/** Combines elements into one composite. */
public final class CompositeFactory {
    public static final ModuleElement BASE_ELEMENT = new ModuleElement() { };

    /**
     * A fixed-size list of the two, wrapper first.
     */
    public static Object combine(ElementWrapper wrapper, ContextElement element) {
        return Arrays.asList(wrapper, element);
    }
}
