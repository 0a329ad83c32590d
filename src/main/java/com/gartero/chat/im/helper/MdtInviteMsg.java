package com.gartero.chat.im.helper;

/**
 * The custom IM message telling that a user was invited into an MDT group; posted on the event
 * bus when it arrives.
 */
public class MdtInviteMsg {
    public String businessID;
    public String type;
    public int version;
    public String userID;
    public String linkId;
}
