package app.support;

/** An event on an at-a-glance item. */
public interface ItemEvent {
}
