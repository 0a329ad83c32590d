// Stand-in for TUIKit TUIChat: the chat input box; it keeps the @mentions typed into it.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMMentionEditText extends AppCompatEditText {
    public static final String TIM_MENTION_TAG = "@";
    private final Map<String, String> mentions = new LinkedHashMap<>();

    public TIMMentionEditText(Context context) {
        super(context);
    }

    public TIMMentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TIMMentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Inserts "@name " at the cursor and remembers that name stands for userId. */
    public void addMention(String name, String userId) {
        String text = TIM_MENTION_TAG + name + " ";
        int start = Math.max(getSelectionStart(), 0);
        if (getText() != null) getText().insert(start, text);
        mentions.put(TIM_MENTION_TAG + name, userId);
    }

    /** The ids of the users still mentioned in the text. */
    public List<String> getMentionIdList() {
        List<String> ids = new ArrayList<>();
        String text = getText() == null ? "" : getText().toString();
        for (Map.Entry<String, String> e : mentions.entrySet()) {
            if (text.contains(e.getKey())) ids.add(e.getValue());
        }
        return ids;
    }

    public void clearMentions() { mentions.clear(); }
}
