/*
 * Confirms deletion of the user's own post from the more button. The row position is captured when
 * the dialog opens, confirming passes that row's news id to DynamicFragment.deleteNews, and
 * cancelling does nothing.
 */
package com.gartero.chat.fragment;

import com.gartero.chat.callback.DialogOptCallback;

public class DeleteOwnDynamicCallback implements DialogOptCallback {
    public final DynamicFragment fragment;
    public final int position;

    public DeleteOwnDynamicCallback(DynamicFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onPositiveAction() {
        fragment.deleteNews(fragment.adapter.getData().get(position).getNewsId());
    }

    @Override
    public void onNegtiveAction() {

    }
}
