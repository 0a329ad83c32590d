/*
 * Binds shareable group rows: name, avatar, a check box and a coloured group-kind label chosen
 * from groupType. The check box only mirrors isChecked, because toggling is left to the caller.
 */
package com.gartero.chat.adapter;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.ContactItemChildBean;
import com.gartero.chat.utils.ImageOptions;

import java.util.List;

/**
 * The joined IM groups offered for sharing, in the rows of ShareGroupSelectAdapter: the group name
 * is in remark, the group_c1 code (ea, eb, ec, en) in groupType.
 */
public class ShareGroupSelectAdapter2 extends BaseQuickAdapter<ContactItemChildBean, BaseViewHolder> {
    private final Activity activity;

    public ShareGroupSelectAdapter2(Activity activity, List<ContactItemChildBean> data) {
        super(R.layout.item_share_select_groups, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, ContactItemChildBean item) {
        holder.setText(R.id.tv_name, item.getRemark());
        Glide.with(activity).load(item.getAvatarUrl()).apply(ImageOptions.avatarOptions())
                .into((ImageView) holder.getView(R.id.iv_avatar));
        ((CheckBox) holder.getView(R.id.cb_select_one)).setChecked(item.isChecked());
        // A null groupType becomes an empty string first, because a switch on a null String
        // throws.
        String type = item.getGroupType() == null ? "" : item.getGroupType();
        // Any code outside the four cases keeps this default label in the accent colour, so null
        // or an unknown code shows 私聊群.
        String label = "私聊群";
        int color = R.color.colorAccent;
        switch (type) {
            case "ea": label = "协会群"; color = R.color.green; break;
            case "eb": label = "杂志群"; color = R.color.blue; break;
            case "ec": label = "科室群"; color = R.color.yellow; break;
            case "en": label = "协作群"; color = R.color.cyan; break;
        }
        holder.setText(R.id.tv_group_type, label);
        // activity.getColor turns the chosen resource id into a colour value before it is applied.
        holder.setTextColor(R.id.tv_group_type, activity.getColor(color));
    }
}
