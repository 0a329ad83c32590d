// Stands in for Firebase Messaging's MessagingClientEvent (a delivery metrics event; no fields are used).
package com.google.firebase.messaging.reporting;

public final class MessagingClientEvent {
    private static final MessagingClientEvent DEFAULT_INSTANCE = new MessagingClientEvent();

    public static MessagingClientEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
