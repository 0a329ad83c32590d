/*
 * Fills FenraLiaCompDetailFragment's webView and tv_default_desc fields from the inflated source
 * view, and unbind clears both fields again.
 */
package com.gartero.chat.activity.mcase.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class FenraLiaCompDetailFragment_ViewBinding implements Unbinder {
    public FenraLiaCompDetailFragment target;

    @UiThread
    public FenraLiaCompDetailFragment_ViewBinding(FenraLiaCompDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.tv_default_desc = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_default_desc, "field 'tv_default_desc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FenraLiaCompDetailFragment target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.tv_default_desc = null;
    }
}
