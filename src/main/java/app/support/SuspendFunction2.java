package app.support;

import kotlin.jvm.functions.Function2;

/** A suspend function of one receiver: Kotlin's Function2 of (receiver, continuation). */
public interface SuspendFunction2 extends Function2<Object, Object, Object> {
}
