package com.gartero.chat.adapter;

public final class PublishImgHelper {

    public static void bindPublishImg(PublishImgAdapter.OnOptEventListener publishImgHelper) {
    }
}
