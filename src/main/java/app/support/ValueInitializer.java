package app.support;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

// Shared initializer without a captured value; the case selects what it makes.
public final class ValueInitializer implements Function0 {
    public final int caseIndex;

    public ValueInitializer(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public Object invoke() {
        // Each call to case 28 makes a new empty map, so callers must keep it to reuse it.
        switch (caseIndex) {
            case 28:
                // The slash-command rows built so far, by query.
                return new HashMap<String, Object>();
            default:
                // Any other case throws, so an unknown index shows up at first use.
                throw new IllegalStateException("Unknown initializer " + caseIndex);
        }
    }
}
