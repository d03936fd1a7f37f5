package app.support;

public interface MessageSink {
    void accept(IncomingMessage message);
}
