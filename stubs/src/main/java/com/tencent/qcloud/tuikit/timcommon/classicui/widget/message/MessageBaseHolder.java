// Stand-in for TUIKit TIMCommon: the base of chat message rows; the row's views are built in code.
package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.timcommon.util.ScreenUtil;

public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {
    public TextView chatTimeText;
    public CheckBox mMutiSelectCheckBox;
    public ImageView leftUserIcon;
    public ImageView rightUserIcon;
    public LinearLayout msgContentLinear;
    public TextView usernameText;
    public LinearLayout msgAreaAndReply;
    public LinearLayout msgArea;
    public FrameLayout msgContentFrame;
    public OnItemClickListener onItemClickListener;
    public boolean isMultiSelectMode;

    public MessageBaseHolder(View itemView) {
        super(itemView);
        chatTimeText = find(itemView, "chatTimeText", new TextView(itemView.getContext()));
        mMutiSelectCheckBox = find(itemView, "mMutiSelectCheckBox", new CheckBox(itemView.getContext()));
        leftUserIcon = find(itemView, "leftUserIcon", new ImageView(itemView.getContext()));
        rightUserIcon = find(itemView, "rightUserIcon", new ImageView(itemView.getContext()));
        msgContentLinear = find(itemView, "msgContentLinear", new LinearLayout(itemView.getContext()));
        usernameText = find(itemView, "usernameText", new TextView(itemView.getContext()));
        msgAreaAndReply = find(itemView, "msgAreaAndReply", new LinearLayout(itemView.getContext()));
        msgArea = find(itemView, "msgArea", new LinearLayout(itemView.getContext()));
        msgContentFrame = find(itemView, "msgContentFrame", new FrameLayout(itemView.getContext()));
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View root, String tag, V fallback) {
        View v = root.findViewWithTag(tag);
        if (v != null) return (V) v;
        // When no view carries the tag, this stub makes a new view that is never added to the row,
        // so setting it changes nothing on screen. TUIKit's holder takes its views by resource id
        // from an inflated layout.
        if (fallback.getLayoutParams() == null) {
            fallback.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return fallback;
    }

    /** The row that the holder expects: time, check box, avatars, name and the message area. */
    public static View createItemView(Context context) {
        int pad = ScreenUtil.dip2px(8);
        int avatar = ScreenUtil.dip2px(40);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView time = tagged(new TextView(context), "chatTimeText");
        time.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CheckBox check = tagged(new CheckBox(context), "mMutiSelectCheckBox");
        check.setVisibility(View.GONE);
        row.addView(check);
        row.addView(tagged(new ImageView(context), "leftUserIcon"), new LinearLayout.LayoutParams(avatar, avatar));
        LinearLayout content = tagged(new LinearLayout(context), "msgContentLinear");
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, 0, pad, 0);
        row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(tagged(new TextView(context), "usernameText"));
        LinearLayout areaAndReply = tagged(new LinearLayout(context), "msgAreaAndReply");
        areaAndReply.setOrientation(LinearLayout.VERTICAL);
        content.addView(areaAndReply, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout area = tagged(new LinearLayout(context), "msgArea");
        area.setPadding(pad, pad, pad, pad);
        areaAndReply.addView(area, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        area.addView(tagged(new FrameLayout(context), "msgContentFrame"),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(tagged(new ImageView(context), "rightUserIcon"), new LinearLayout.LayoutParams(avatar, avatar));
        return root;
    }

    private static <V extends View> V tagged(V view, String tag) {
        view.setTag(tag);
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Fills the row for msg: time, check box and click listeners. */
    public void layoutViews(final TUIMessageBean msg, final int position) {
        // This stub sets only the time, the check box and the click listeners. The avatars, the
        // name and the left or right placement stay as they are, whereas TUIKit's holder also
        // fills them from the message.
        long time = msg.getMessageTime();
        chatTimeText.setVisibility(time > 0 ? View.VISIBLE : View.GONE);
        if (time > 0) chatTimeText.setText(DateFormat.format("yyyy-MM-dd HH:mm", time * 1000));
        mMutiSelectCheckBox.setVisibility(isMultiSelectMode ? View.VISIBLE : View.GONE);
        msgContentFrame.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onMessageClick(v, position, msg);
        });
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, position, msg);
            return true;
        });
    }
}
