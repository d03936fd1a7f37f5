package app.support;

import kotlin.jvm.functions.Function2;

/** A suspend lambda with one argument, as the JVM sees it: invoke(argument, continuation). */
public interface SuspendFunction2 extends Function2<Object, Object, Object> {
}
