package com.gartero.chat.entity.event;

/**
 * Posted when a comment of newsId is added (type 1) or deleted (type 0).
 */
public class CommentEvent {
    private final String newsId;
    private final int type;

    public CommentEvent(String newsId, int type) {
        this.newsId = newsId;
        this.type = type;
    }

    public String getNewsId() {
        return newsId;
    }

    public int getType() {
        return type;
    }
}
