/*
 * Finds the five views that DiseaseActivity declares with @BindView, casts each to its declared
 * type and stores it in the activity's fields, and routes debounced taps on iv_back to the
 * no-argument onClick(). unbind clears those fields and the listener. It is annotated @CallSuper,
 * so a subclass that overrides it has to call this version.
 */
package com.gartero.chat.activity.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class DiseaseActivity_ViewBinding implements Unbinder {
    public DiseaseActivity target;

    public View iv_backView;

    @UiThread
    public DiseaseActivity_ViewBinding(DiseaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiseaseActivity_ViewBinding(DiseaseActivity target, View source) {
        this.target = target;

        // One lookup serves both the ivBack field and the click listener, and the description
        // names both uses so a missing-id error says what depended on it.
        View view = Utils.findRequiredView(source
                ,
                        com.gartero.chat.R.id.iv_back
                , "field 'ivBack' and method 'onClick'");
        // castView throws IllegalStateException, naming the field, if the view under iv_back is
        // not an ImageView.
        target.ivBack = Utils.castView(view
                ,
                        com.gartero.chat.R.id.iv_back
                , "field 'ivBack'"
                , ImageView.class);
        // The view is also kept here, not only in target.ivBack, because unbind nulls the activity
        // field before it removes the listener.
        iv_backView = view;
        iv_backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // tv_title comes from the R imported here, and the other ids are qualified with the same
        // app R.
        target.tvTitle = Utils.findRequiredViewAsType(source
                ,
                        R.id.tv_title
                , "field 'tvTitle'"
                , TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source
                ,
                        com.gartero.chat.R.id.et_search
                , "field 'etSearch'"
                , ClearEditText.class);
        target.rvDisease = Utils.findRequiredViewAsType(source
                ,
                        com.gartero.chat.R.id.rv_disease
                , "field 'rvDisease'"
                , RecyclerView.class);
        target.tvDefaultDesc = Utils.findRequiredViewAsType(source
                ,
                        com.gartero.chat.R.id.tv_default_desc
                , "field 'tvDefaultDesc'"
                , TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiseaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops it from holding views after the bindings are
        // cleared.
        target.ivBack = null;
        target.tvTitle = null;
        target.etSearch = null;
        target.rvDisease = null;
        target.tvDefaultDesc = null;

        iv_backView.setOnClickListener(null);
        iv_backView = null;
    }
}
