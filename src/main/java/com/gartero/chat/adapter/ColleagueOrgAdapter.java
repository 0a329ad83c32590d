/*
 * List adapter for ExpansionColleagueOrgEntity items whose layout is chosen by the caller. convert
 * binds no data, so each row shows only what that layout itself contains.
 */
package com.gartero.chat.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.entity.ExpansionColleagueOrgEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ColleagueOrgAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ExpansionColleagueOrgEntity, BaseViewHolder> {

    /**
     * layoutResId goes straight to the base adapter as the row layout.
     */
    public ColleagueOrgAdapter(int layoutResId, @Nullable List<ExpansionColleagueOrgEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ExpansionColleagueOrgEntity item) {
        // Nothing is bound for this item.
    }
}
