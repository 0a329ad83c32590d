/*
 * Connects LabelNewActivity to its layout with ButterKnife: it looks up each view by id, stores it
 * in the activity's fields, and wires the save, delete, back and add-label views to the activity's
 * onViewClicked through debouncing listeners. The four clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners after the activity's fields are
 * cleared. unbind nulls every field and listener. It works only once, because a second call finds
 * target already null and throws.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LabelNewActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value is how unbind detects that the
     * bindings were already cleared.
     */
    public LabelNewActivity target;

    /**
     * Holds the same instance as target.btnSave, so unbind can still reach it to remove the
     * listener.
     */
    public View viewBtnSave;

    public View viewBtnDelete;

    public View viewIvBack;

    public View viewTvAddLabel;

    @UiThread
    public LabelNewActivity_ViewBinding(LabelNewActivity target) {
        // Uses the window's decor view as the lookup root, so every id is searched across the
        // whole activity window. It must run after the content view is set, or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LabelNewActivity_ViewBinding(final LabelNewActivity target, View source) {
        this.target = target;

        // The quoted description only feeds the exception message that findRequiredViewAsType
        // throws when the id is missing or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Looked up once as a plain View, so the same instance can be cast into the typed field,
        // remembered for unbind, and given a listener.
        View view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, com.gartero.chat.R.id.btn_save, "field 'btnSave'", Button.class);
        viewBtnSave = view;
        // The debouncing listener filters rapid repeat clicks before forwarding them to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views call this one handler, so onViewClicked must tell them
                // apart by the view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, com.gartero.chat.R.id.btn_delete, "field 'btnDelete'", Button.class);
        viewBtnDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound only as fields get no listener and no copy here, because unbind has nothing
        // to detach from them.
        target.etTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_title, "field 'etTitle'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_num, "field 'tvNum'", TextView.class);
        target.rvRecycle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_recycle, "field 'rvRecycle'", RecyclerView.class);
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.ctrlTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_add_label, "field 'tvAddLabel' and method 'onViewClicked'");
        target.tvAddLabel = Utils.castView(view, com.gartero.chat.R.id.tv_add_label, "field 'tvAddLabel'", TextView.class);
        viewTvAddLabel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cast checks against the IndexBar widget class, so the layout must declare exactly
        // that widget type under this id.
        target.indexBar = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.index_bar, "field 'indexBar'", IndexBar.class);
        target.tvSideBarHint = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_side_bar_hint, "field 'tvSideBarHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LabelNewActivity target = this.target;
        // Reads target into a local before clearing it, so the fields below can still be nulled
        // through the local reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views, so the view tree is no longer reachable
        // through the activity's fields.
        target.tvTitle = null;
        target.btnSave = null;
        target.btnDelete = null;
        target.etTitle = null;
        target.tvNum = null;
        target.rvRecycle = null;
        target.ivBack = null;
        target.tvRight = null;
        target.ivRight = null;
        target.ctrlTitle = null;
        target.tvAddLabel = null;
        target.indexBar = null;
        target.tvSideBarHint = null;

        // Each listener's closure captures target, so leaving listeners attached would keep the
        // activity reachable from its views after unbind.
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvAddLabel.setOnClickListener(null);
        viewTvAddLabel = null;
    }
}
