package com.gartero.chat.fragment;

import com.gartero.chat.callback.DialogOptCallback;

/**
 * Delete confirmation from the admin button. The position is fixed when the dialog opens;
 * deleteNews then removes the row with that item's id.
 */
public class DeleteDynamicCallback implements DialogOptCallback {
    public final DynamicFragment fragment;
    public final int position;

    public DeleteDynamicCallback(DynamicFragment fragment, int position) {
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
