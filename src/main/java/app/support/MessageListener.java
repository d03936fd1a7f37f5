package app.support;

public interface MessageListener {
    void onMessage(IncomingMessage message);
}
