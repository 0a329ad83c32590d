package app.messaging;

/**
 * The client event a MessagingEvent carries; the empty default instance stands for "not set".
 */
public class MessagingClientEvent {

    private static final MessagingClientEvent DEFAULT_INSTANCE = new MessagingClientEvent();

    public static MessagingClientEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
