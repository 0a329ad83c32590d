/*
 * Holds one article id set in the constructor, with no setter and no null check.
 */
package com.gartero.chat.event;

/**
 * 点击了聊天中分享的文章卡片，linkId 为文章 id
 */
public class ShareArticleEvent {

    private String linkId;

    public ShareArticleEvent(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkId() {
        return linkId;
    }
}
