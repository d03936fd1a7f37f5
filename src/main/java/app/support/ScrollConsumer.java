package app.support;

/** Scrolls the list by delta and returns how much of it was used. */
public interface ScrollConsumer {
    int consume(int delta, ScrollState state, ScrollDelta scrollDelta);
}
