package app.support;

import kotlin.jvm.functions.Function1;

// A one-argument block (kotlin's Function1), as the app's DSL builders take them.
public interface Callback extends Function1<Object, Object> {
}
