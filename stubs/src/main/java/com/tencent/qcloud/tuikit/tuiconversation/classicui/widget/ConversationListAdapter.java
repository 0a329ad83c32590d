// Stand-in for TUIKit TUIConversation: the rows of the conversation list (face, name, last message, time, unread badge), built in code.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.face.FaceManager;
import com.tencent.qcloud.tuikit.timcommon.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.interfaces.OnConversationAdapterListener;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.Holder> {
    private final List<ConversationInfo> dataSource = new ArrayList<>();
    private OnConversationAdapterListener listener;
    private boolean isClick;
    private int currentPosition = -1;

    public void setDataProvider(List<ConversationInfo> list) {
        dataSource.clear();
        if (list != null) dataSource.addAll(list);
        notifyDataSetChanged();
    }

    /** Tells the screen which conversations changed (never the whole list, never empty). */
    public void onConversationChanged(List<ConversationInfo> changed) {
        if (listener != null && !changed.isEmpty()) listener.onConversationChanged(changed);
    }

    public List<ConversationInfo> getData() { return dataSource; }

    public ConversationInfo getItem(int position) { return dataSource.get(position); }

    @Override
    public int getItemCount() { return dataSource.size(); }

    public void setOnConversationAdapterListener(OnConversationAdapterListener listener) { this.listener = listener; }

    public boolean isClick() { return isClick; }

    public void setClick(boolean click) { isClick = click; }

    public int getCurrentPosition() { return currentPosition; }

    public void setCurrentPosition(int position) { currentPosition = position; }

    /** What the row shows of the last message. */
    static String lastMessageText(V2TIMMessage m) {
        if (m == null) return "";
        TUIMessageBean bean = ChatMessageParser.parseMessage(m);
        String text = bean == null ? null : bean.onGetDisplayString();
        return text == null ? "" : text;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull Holder h, int position) {
        ConversationInfo info = dataSource.get(position);
        h.title.setText(TextUtils.isEmpty(info.getTitle()) ? info.getId() : info.getTitle());
        FaceManager.handlerEmojiText(h.message, lastMessageText(info.getLastMessage()), false);
        // The time always shows as month-day hour:minute in this stub, unlike TUIKit, which picks
        // the time format by how long ago the last message was.
        h.time.setText(info.getLastMessageTime() > 0 ? DateFormat.format("MM-dd HH:mm", info.getLastMessageTime() * 1000) : "");
        int unread = info.getUnRead();
        h.unread.setVisibility(unread > 0 || info.isMarkUnread() ? View.VISIBLE : View.GONE);
        h.unread.setText(unread > 99 ? "99+" : unread > 0 ? String.valueOf(unread) : "");
        if (!TextUtils.isEmpty(info.getIconPath())) Glide.with(h.icon).load(info.getIconPath()).into(h.icon);
        else h.icon.setImageResource(h.icon.getResources().getIdentifier("headimg", "drawable", h.icon.getContext().getPackageName())); // the app's placeholder face, as its own lists show
        h.itemView.setBackgroundColor(info.isTop() ? Color.parseColor("#F5F5F5") : Color.TRANSPARENT);
        if (isClick && currentPosition == position) h.itemView.setBackgroundColor(Color.parseColor("#E6E6E6"));
        h.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, h.getAdapterPosition(), info);
        });
        h.itemView.setOnLongClickListener(v -> {
            currentPosition = h.getAdapterPosition();
            isClick = true;
            notifyItemChanged(currentPosition);
            if (listener != null) listener.OnItemLongClick(v, info);
            return true;
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title, message, time, unread;

        Holder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            int pad = ScreenUtil.dip2px(12);
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            icon = new ImageView(context);
            row.addView(icon, new LinearLayout.LayoutParams(ScreenUtil.dip2px(48), ScreenUtil.dip2px(48)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            title = new TextView(context);
            title.setTextSize(16);
            title.setSingleLine(true);
            texts.addView(title);
            message = new TextView(context);
            message.setSingleLine(true);
            message.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(message);
            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            row.addView(side);
            time = new TextView(context);
            time.setTextSize(12);
            side.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setTextSize(12);
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth(ScreenUtil.dip2px(18));
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.RED);
            badge.setCornerRadius(ScreenUtil.dip2px(9));
            unread.setBackground(badge);
            side.addView(unread, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
