package com.gartero.chat.widget.praiselistview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.gartero.chat.entity.MomentsLike;

import java.util.List;

/**
 * 点赞人列表：名字以逗号隔开，点名字回调其位置
 */
public class PraiseListView extends AppCompatTextView {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public PraiseListView(Context context) {
        this(context, null);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setDatas(List<MomentsLike> likes) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (likes != null) {
            for (int i = 0; i < likes.size(); i++) {
                if (i > 0) {
                    builder.append("，");
                }
                String name = likes.get(i).getName() == null ? "" : likes.get(i).getName();
                int start = builder.length();
                builder.append(name);
                final int position = i;
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(position);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(getCurrentTextColor());
                        ds.setUnderlineText(false);
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
    }
}
