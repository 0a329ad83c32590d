/*
 * Lists CountryEntity entries. Each row shows the dictionary label as the country name and the
 * dictionary value behind a plus sign, so a value of 86 reads "+86".
 */
package com.gartero.chat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.CountryEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChooseCountryAdapter extends BaseQuickAdapter<CountryEntity, BaseViewHolder> {

    public ChooseCountryAdapter(@Nullable List<CountryEntity> data) {
        super(R.layout.item_choose_country, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CountryEntity item) {
        helper.setText(R.id.tv_country, item.getDictLabel());
        helper.setText(R.id.tv_code, "+" + item.getDictValue());
    }
}
