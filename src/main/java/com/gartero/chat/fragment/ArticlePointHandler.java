/*
 * Callback for the article-points claim started by DynamicFragment.onItemClick: whether the claim
 * succeeds or fails, it only hides the loading indicator shown before the claim and ignores the
 * returned data.
 */
package com.gartero.chat.fragment;

import com.gartero.chat.callback.ArticlePointCallback;

import org.json.JSONObject;

public class ArticlePointHandler implements ArticlePointCallback {
    public final DynamicFragment fragment;

    public ArticlePointHandler(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int pointsGained, JSONObject articlePointsJson, String message) {
        fragment.hideLoading();
    }

    @Override
    public void onFailure(String message, String newsId) {
        fragment.hideLoading();
    }
}
