/*
 * Binds the join screen's avatar, texts, divider and join button into the activity's fields and
 * routes clicks on the join and back buttons to onClick through debouncing listeners. unbind
 * clears every field and listener and throws if the bindings were already cleared.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.R;

public class JoinGroupChatActivity_ViewBinding implements Unbinder {

    private JoinGroupChatActivity target;

    private View viewJoin;

    private View viewBack;

    @UiThread
    public JoinGroupChatActivity_ViewBinding(JoinGroupChatActivity target) {
        // Looks up views from the window's decor view, so all IDs must be present in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinGroupChatActivity_ViewBinding(final JoinGroupChatActivity target, View source) {
        this.target = target;

        View view;
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'",
                CircleImageView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_group_name, "field 'tvGroupName'",
                TextView.class);
        target.tvGroupType = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_group_type, "field 'tvGroupType'",
                TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'",
                TextView.class);
        target.tvDescBottom = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_desc_bottom, "field 'tvDescBottom'",
                TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        // The divider is bound as a plain View, so no type check is made for it.
        target.titleDivider = Utils.findRequiredView(source, com.gartero.chat.R.id.title_divider, "field 'titleDivider'");
        // The join button is both a field and a click source, so one lookup serves both: castView
        // checks the Button type and the same view gets the listener.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_join, "field 'btnJoin' and method 'onClick'");
        target.btnJoin = Utils.castView(view, com.gartero.chat.R.id.btn_join, "field 'btnJoin'",
                Button.class);
        viewJoin = view;
        // Debouncing ignores quick repeat taps, so one tap cannot start two join requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.rl_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinGroupChatActivity target = this.target;
        // Clearing target first makes any later unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvGroupName = null;
        target.tvGroupType = null;
        target.tvDesc = null;
        target.tvDescBottom = null;
        target.tvTitle = null;
        target.titleDivider = null;
        target.btnJoin = null;

        // Removing the listeners keeps the views from calling onClick on an activity whose fields
        // are now null.
        viewJoin.setOnClickListener(null);
        viewJoin = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
