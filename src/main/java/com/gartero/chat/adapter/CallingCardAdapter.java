/*
 * Renders AuthCallingCard entries grouped by auth type: a section tag above the first card of each
 * run of equal types, and an "add" hint under the last. It can also let the user pick one card
 * with a single-choice checkbox. Selection is kept in two indexes shared by the methods.
 * selectedPosition follows taps through selectCard. savedPosition holds the confirmed choice and
 * changes only in saveSelectedPosition, or once when bindCheckBox first meets a checked item. Runs
 * are found by comparing neighbours, so grouping is only correct when cards of the same type are
 * adjacent in the list.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.AuthCallingCard;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CallingCardAdapter extends BaseQuickAdapter<AuthCallingCard, BaseViewHolder> {
    public Context context;
    public boolean showCheckBox; // 是否显示勾选框
    public boolean showEmptyHint; // 是否显示空状态提示

    public int selectedPosition = -1; // 当前选中项位置
    public int savedPosition = -1; // 用于保存最后一次确认的位置

    public CallingCardAdapter(Context context, List<AuthCallingCard> data, boolean showCheckBox, boolean showEmptyHint) {
        super(R.layout.item_calling_card, data);
        this.context = context;
        this.showCheckBox = showCheckBox;
        this.showEmptyHint = showEmptyHint;
    }

    // 选择卡片点击后的逻辑
    private void selectCard(int position, CheckBox checkBox, View view) {
        // Tapping the card that is already selected does nothing, so a selection cannot be cleared
        // by tapping it again.
        if (selectedPosition == position) return; // 如果是当前选中项，直接返回

        // 取消上一个选中项
        if (selectedPosition >= 0) {
            getData().get(selectedPosition).setChecked(false);
            // The old card's flag is cleared in the data, and notifyItemChanged rebinds it so
            // bindCheckBox redraws its checkbox unchecked.
            notifyItemChanged(selectedPosition);
        }

        // 设置新的选中项
        selectedPosition = position;
        getData().get(position).setChecked(true);

        // The tapped card is not rebound; its checkbox view is ticked directly to match the flag
        // just set.
        checkBox.setChecked(true);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AuthCallingCard item) {
        // indexOf returns the first item equal to this one, so items that compare equal all get
        // the first one's index.
        int adapterPosition = getData().indexOf(item);
        TextView tvTag = helper.getView(R.id.tv_tag);

        int authType = item.getAuthType();
        // 第一项或不同类型时才显示 tag
        if (adapterPosition == 0 || (getData().get(adapterPosition - 1).getAuthType() != item.getAuthType())) {
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }

        // 设置卡片名称 logo
        ImageView imageView = helper.getView(R.id.iv_tag_logo);
        // Types other than 1, 4, 5 and 6 set no tag text, hint text or logo, so those views keep
        // the layout default or a recycled value.
        switch (authType) {
            case 1:
                tvTag.setText("职业认证");
                helper.setText(R.id.tv_empty, "去添加");
                if (item.getAuthInfo() != null) {
                    Glide.with(context).load(R.drawable.ic_card_zy).into(imageView);
                }
                break;
            case 5:
                tvTag.setText("教育经历");
                helper.setText(R.id.tv_empty, "去添加");
                if (item.getAuthInfo() != null) {
                    Glide.with(context).load(R.drawable.ic_card_edu).into(imageView);
                }
                break;
            case 6:
                tvTag.setText("杂志兼职");
                helper.setText(R.id.tv_empty, "去添加");
                if (item.getAuthInfo() != null) {
                    Glide.with(context).load(R.drawable.ic_card_zz).into(imageView);
                }
                break;
            case 4:
                tvTag.setText("协会兼职");
                helper.setText(R.id.tv_empty, "去添加");
                if (item.getAuthInfo() != null) {
                    Glide.with(context).load(R.drawable.ic_card_xh).into(imageView);
                }
                break;
        }
        // tv_authing is hidden on every bind and shown again only further down, so a recycled row
        // never keeps a stale badge.
        helper.setGone(R.id.tv_authing, true);

        // 根据 authInfo 设置内容
        if (item.getAuthInfo() == null) {
            // 设置空状态布局
            helper.getView(R.id.cl_item).setVisibility(View.GONE);
            helper.getView(R.id.tv_empty).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.cl_item).setVisibility(View.VISIBLE);
            // 同类型最后一项才显示空状态提示
            if (showEmptyHint && (adapterPosition == getData().size() - 1 || getData().get(adapterPosition + 1).getAuthType() != item.getAuthType())) {
                helper.setGone(R.id.tv_empty, false);
            } else {
                helper.setGone(R.id.tv_empty, true);
            }
            String cycleId = item.getAuthInfo().getCycleId();

            StringUtils.setAuthInfoText(item.getAuthInfo(), (TextView) helper.getView(R.id.tv_name), (TextView) helper.getView(R.id.tv_is_leader));
            // Only in view mode, without checkboxes, does a card with a cycleId get the tv_authing
            // label.
            if (!showCheckBox && cycleId != null) {
                helper.setGone(R.id.tv_authing, false);
            }
            // 需要勾选时, 绑定多选框
            if (showCheckBox) {
                bindCheckBox(helper, item);
            } else {
                helper.setGone(R.id.cb_group_check, true);
            }
        }
    }

    public final void bindCheckBox(BaseViewHolder helper, AuthCallingCard item) {
        CheckBox checkBox;
        // The layout position is captured at bind time and closed over by the click lambda. If
        // rows move without a rebind, the lambda keeps the old position.
        int adapterPosition = helper.getLayoutPosition();
        boolean checked = item.isChecked();
        // 先设置多选框入口
        checkBox = helper.getView(R.id.cb_group_check);
        checkBox.setChecked(checked);
        // 初始化  savedPosition
        if (checked && savedPosition == -1 && selectedPosition == -1) {
            savedPosition = adapterPosition; // 初始化保存的选中位置
            selectedPosition = adapterPosition;
        }
        //卡片
        helper.getView(R.id.cl_item).setOnClickListener(v -> selectCard(adapterPosition, checkBox, v));
    }

    // 供外部调用的获取保存位置的方法
    public int getSavedPosition() {
        return savedPosition;
    }

    // 供外部调用的获取当前选中项的方法
    public int getSelectedPosition() {
        return selectedPosition;
    }

    // 供外部调用保存最后一次确认的方法
    public void saveSelectedPosition() {
        // Until this is called, getSavedPosition keeps returning the earlier choice, whatever the
        // user has tapped since.
        savedPosition = selectedPosition;
    }
}
