package app.messaging;

import com.google.firebase.messaging.l0_2;

import encoding.EncodingAnnotations;

import java.io.IOException;
import java.io.OutputStream;

import proto.ProtoTag;

/**
 * Holds one MessagingClientEvent, which may be null; DEFAULT and a builder with no event set both
 * carry null.
 */
public final class MessagingEvent {

    public final MessagingClientEvent event;
    public static final MessagingEvent DEFAULT = builder().build();

    public MessagingEvent(MessagingClientEvent event) {
        this.event = event;
    }

    public static MessagingEvent getDefault() {
        return DEFAULT;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Returns the value of the event field, or default MessagingClientEvent if not set. */
    @EncodingAnnotations.Ignore
    public MessagingClientEvent getEventOrDefault() {
        // Never returns null, unlike getEvent, which returns the stored field as is.
        return event == null ? MessagingClientEvent.getDefaultInstance() : event;
    }

    @EncodingAnnotations.Field(name = "messagingClientEvent")
    @ProtoTag(tag = 1)
    public MessagingClientEvent getEvent() {
        return event;
    }

    /** Serializes the message to a byte array. */
    public byte[] toByteArray() {
        return l0_2.b(this);
    }

    /** Serializes the message and writes it to {@code output}. */
    public void writeTo(OutputStream output) throws IOException {
        l0_2.a(this, output);
    }

    /** Builder for {@link MessagingEvent}. */
    public static final class Builder {

        /**
         * Stays null unless setEvent is called, so build() on a fresh builder yields the same
         * content as DEFAULT.
         */
        public MessagingClientEvent event = null;

        public Builder() {}

        public Builder setEvent(MessagingClientEvent event) {
            this.event = event;
            return this;
        }

        public MessagingEvent build() {
            return new MessagingEvent(event);
        }
    }
}
