/*
 * Holds an optional MessagingClientEvent and builds instances through Builder. It serialises
 * itself with ProtoEncoderDoNotUse, which reads the annotated getters: getEvent is protobuf field
 * tag 1, and getEventOrDefault is excluded from encoding.
 */
package app.messaging;

import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEvent;

import com.google.firebase.encoders.annotations.Encodable;

import java.io.IOException;
import java.io.OutputStream;

import com.google.firebase.encoders.proto.Protobuf;

public final class MessagingEvent {

    public final MessagingClientEvent event;
    /**
     * DEFAULT is built with no event set, so its event field is null.
     */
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
    @Encodable.Ignore
    public MessagingClientEvent getEventOrDefault() {
        return event == null ? MessagingClientEvent.getDefaultInstance() : event;
    }

    @Encodable.Field(name = "messagingClientEvent")
    @Protobuf(tag = 1)
    public MessagingClientEvent getEvent() {
        return event;
    }

    /** Serializes the message to a byte array. */
    public byte[] toByteArray() {
        return ProtoEncoderDoNotUse.encode(this);
    }

    /** Serializes the message and writes it to {@code output}. */
    public void writeTo(OutputStream output) throws IOException {
        ProtoEncoderDoNotUse.encode(this, output);
    }

    /** Builder for {@link MessagingEvent}. */
    public static final class Builder {

        /**
         * An unset event stays null and passes straight into the built instance.
         */
        public MessagingClientEvent event = null;

        public Builder() {}

        public Builder setEvent(MessagingClientEvent event) {
            this.event = event;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current value, so one builder can
         * produce several events.
         */
        public MessagingEvent build() {
            return new MessagingEvent(event);
        }
    }
}
