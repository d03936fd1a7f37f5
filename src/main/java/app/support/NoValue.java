package app.support;

import kotlin.Unit;

/** What a block returns when it has no value. */
public final class NoValue {
    public static final Unit INSTANCE = Unit.INSTANCE;
}
