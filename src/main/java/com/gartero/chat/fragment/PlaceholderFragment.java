/*
 * Placeholder fragment with no behavior of its own. It reports that it needs no data load, returns
 * layout id 0, and ignores extra-data triggers, view setup and successful responses from
 * BaseFragment2.
 */
package com.gartero.chat.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gartero.chat.app.BaseFragment2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A placeholder fragment.
 */
public class PlaceholderFragment extends BaseFragment2 {

    @Override
    public boolean needLoadData() {
        return false;
    }

    @Override
    public void onExtraData(int tag, String... args) {

    }

    @Override
    public void initViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onResponseSuccess(int tag, JSONObject jo, String msg, String... args) throws JSONException {

    }

}
