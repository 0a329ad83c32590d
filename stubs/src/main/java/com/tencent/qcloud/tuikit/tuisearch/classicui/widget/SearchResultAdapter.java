// Stand-in for TUIKit TUISearch: the rows of search results (title with the keyword marked, subtitle), built in code.
package com.tencent.qcloud.tuikit.tuisearch.classicui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each result as a row built in code: a title with its first keyword match colored, and a
 * subtitle. TUIKit's adapter also shows an avatar, which this one does not.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.Holder> {
    private final Context context;
    private final List<SearchDataBean> dataSource = new ArrayList<>();
    private String text;
    public onItemClickListener onItemClickListener;

    public interface onItemClickListener {
        void onClick(android.view.View view, int position);
    }

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    public void setDataSource(List<SearchDataBean> list) {
        dataSource.clear();
        if (list != null) dataSource.addAll(list);
        notifyDataSetChanged();
    }

    public List<SearchDataBean> getDataSource() { return dataSource; }

    /** The keyword to mark in the titles. */
    public void setText(String text) {
        this.text = text;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(onItemClickListener listener) { this.onItemClickListener = listener; }

    @Override
    public int getItemCount() { return dataSource.size(); }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder h, int position) {
        SearchDataBean bean = dataSource.get(position);
        String title = bean.getTitle() == null ? "" : bean.getTitle();
        SpannableString s = new SpannableString(title);
        int at = TextUtils.isEmpty(text) ? -1 : title.indexOf(text);
        if (at >= 0) s.setSpan(new ForegroundColorSpan(Color.parseColor("#1E88E5")), at, at + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        h.title.setText(s);
        h.subTitle.setText(bean.getSubTitle());
        h.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onClick(v, h.getAdapterPosition());
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title, subTitle;

        Holder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = ScreenUtil.dip2px(12);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            title = new TextView(context);
            title.setTextSize(16);
            row.addView(title);
            subTitle = new TextView(context);
            row.addView(subTitle);
        }
    }
}
