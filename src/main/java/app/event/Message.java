package app.event;

/**
 * EventBus message: a code such as 1554 (font size changed), 1555 (children mode off) or 1557 (feed
 * ads loaded).
 */
public class Message {
    public final int message;

    private Message(int message) {
        this.message = message;
    }

    public static Message getInstance(int message) {
        return new Message(message);
    }
}
