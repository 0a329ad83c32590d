package com.gartero.chat.im.helper;

/**
 * The custom IM message that carries a red envelope.
 */
public class RedEnvelopeMessage {
    public String businessID;
    public String type;
    public int version;
}
