package app.support;

/** A coroutine dispatcher as the callers type it. */
public abstract class DispatcherBase {
}
