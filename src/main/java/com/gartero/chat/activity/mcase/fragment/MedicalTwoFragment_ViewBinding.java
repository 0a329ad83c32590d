/*
 * Binds the MedicalTwoFragment views to its fields: the constructor looks up the RecyclerView and
 * three other views by id in source, and unbind nulls those four fields once, throwing on a second
 * call. No click listeners are attached here, so unbind has none to detach.
 */
package com.gartero.chat.activity.mcase.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class MedicalTwoFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    public MedicalTwoFragment target;

    @UiThread
    public MedicalTwoFragment_ViewBinding(MedicalTwoFragment target, View source) {
        this.target = target;

        // rv_recycle is resolved through the imported R, and the other ids through
        // com.gartero.chat.R.
        target.mRvRecycle = Utils.findRequiredViewAsType(source, R.id.rv_recycle, "field 'mRvRecycle'", RecyclerView.class);
        target.iv_one = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_one, "field 'iv_one'", ImageView.class);
        target.iv_three = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_three, "field 'iv_three'", ImageView.class);
        target.tv_three = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_three, "field 'tv_three'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicalTwoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is dropped before the fields are cleared, so any later unbind fails at
            // the null check.
            this.target = null;
            target.mRvRecycle = null;
            target.iv_one = null;
            target.iv_three = null;
            target.tv_three = null;
        }
    }
}
