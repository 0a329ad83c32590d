/*
 * Binds clinical guide rows. The keyword given at construction or through setKeyword decides
 * highlighting at bind time, and setKeyword alone does not rebind rows already on screen.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.MedicalGuideEntity;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

/**
 * Clinical guide row: title (search keyword highlighted), source and publish date.
 */
public class MedicalGuideAdapter extends BaseQuickAdapter<MedicalGuideEntity, BaseViewHolder> {
    private final Context context;
    private String keyword;

    public MedicalGuideAdapter(List<MedicalGuideEntity> data, String keyword, Context context) {
        super(R.layout.item_medical_guide, data);
        this.keyword = keyword;
        this.context = context;
    }

    /**
     * Takes effect only for rows bound afterwards; callers refresh the list to restyle visible
     * rows.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MedicalGuideEntity item) {
        // With a null or empty keyword the title stays plain; otherwise its matches are coloured
        // with colorAccent.
        if (TextUtils.isEmpty(keyword)) {
            holder.setText(R.id.tv_title_item, item.getCgpfTitle());
        } else {
            holder.setText(R.id.tv_title_item, StringUtils.highlightKeyword(item.getCgpfTitle(), keyword,
                    ContextCompat.getColor(context, R.color.colorAccent)));
        }
        // The source text is shown as given, with no fallback when it is empty.
        holder.setText(R.id.tv_source_item, item.getSourceBy());
        // publishTime is in seconds.
        holder.setText(R.id.tv_time_item, DateUtils2.formatIsoDate(item.getPublishTime() * 1000L));
    }
}
