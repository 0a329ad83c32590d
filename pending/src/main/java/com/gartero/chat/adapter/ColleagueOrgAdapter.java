package com.gartero.chat.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.entity.ExpansionColleagueOrgEntity;

import java.util.List;

import xq.d_2;
import xq.e_2;

/**
 * The caller chooses the layout. Rows show only what the layout itself holds, since no data is
 * bound.
 */
public class ColleagueOrgAdapter extends s7.f_2<ExpansionColleagueOrgEntity, BaseViewHolder> {

    public ColleagueOrgAdapter(int layoutResId, @e_2 List<ExpansionColleagueOrgEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void G(@d_2 BaseViewHolder helper, ExpansionColleagueOrgEntity item) {
        // Nothing is bound for this item.
    }
}
