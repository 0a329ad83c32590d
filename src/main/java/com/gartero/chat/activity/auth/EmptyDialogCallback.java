/*
 * A dialog callback whose positive and negative actions both do nothing. ChooseHospitalActivity
 * passes it to the pending-review notice, so dismissing that dialog triggers no further work.
 */
package com.gartero.chat.activity.auth;

import com.gartero.chat.callback.DialogOptCallback;

public class EmptyDialogCallback implements DialogOptCallback {

    public final ChooseHospitalActivity activity;

    public EmptyDialogCallback(ChooseHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveAction() {

    }

    @Override
    public void onNegtiveAction() {

    }
}
