// Stand-in for TUIKit TUIChat: the bar above a chat that tells of pending group applications.
package com.tencent.qcloud.tuikit.tuichat.classicui.component.noticelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoticeLayout extends LinearLayout {
    private final TextView content;

    public NoticeLayout(Context context) {
        this(context, null);
    }

    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new TextView(context);
        addView(content);
    }

    public TextView getContent() { return content; }

    public void setOnNoticeClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
