package app.support;

import kotlin.Unit;

/** Kotlin's Unit under the name the merged lambda classes use. */
public final class UnitResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitResult() {
    }
}
