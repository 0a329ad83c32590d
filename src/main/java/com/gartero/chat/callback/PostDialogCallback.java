/*
 * Reports a post type and an effective position as two int values.
 */
package com.gartero.chat.callback;

public interface PostDialogCallback {
    void onPostContent(int type, int effectivePosition);
}
