/*
 * Lists recommended people nested under a parent item, with two row types: type 0 shows a person
 * and type 1 is a "load more" row. A person row shows an avatar, a rank badge, organisation and
 * duty titles, an auth-type tag and a checkbox. Each tap is forwarded to
 * DeptExpandAdapter.ExpandListener with the parent node, the parent's DeptViewHolder and the row
 * position. A row tap calls onChildCheck, a checkbox tap calls onOther, and a "load more" tap
 * calls onGroupClick.
 */
package app.contact.adapter;

import json.AppUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.lctest.entity.RecomPersonEntity;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.centertext.SignTextView;

import androidx.annotation.NonNull;

import app.contact.adapter.DeptViewHolder;

import java.util.List;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import app.contact.adapter.BaseItem;

public class RecommendPersonAdapter extends BaseMultiItemQuickAdapter<RecomPersonEntity, BaseViewHolder> {

    /**
     * The parent item and its holder are passed back unchanged in every listener callback, so the
     * listener can tell which group the row belongs to.
     */
    public BaseItem node;
    public Activity activity;
    public DeptExpandAdapter.ExpandListener listener;
    public DeptViewHolder owner;

    public RecommendPersonAdapter(Activity activity, List<RecomPersonEntity> data, BaseItem node, DeptViewHolder owner, DeptExpandAdapter.ExpandListener listener) {
        super(data);
        this.activity = activity;
        this.node = node;
        this.owner = owner;
        this.listener = listener;
        // BaseMultiItemQuickAdapter picks the layout from each entity's item type, so
        // RecomPersonEntity must report 0 or 1 for these layouts to apply.
        addItemType(0, R.layout.item_expand_topic_user);
        addItemType(1, R.layout.item_expand_load_more);
    }

    private void onItemClicked(int pos, View view) {
        listener.onChildCheck(this.node, owner, pos);
    }

    private void onDetailClicked(int pos, View view) {
        listener.onGroupClick(this.node, owner, pos);
    }

    private void onCheckChanged(int pos, View view) {
        listener.onOther(this.node, owner, pos);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, final RecomPersonEntity item) {
        // The position is captured when the row is bound, and every click lambda below reports
        // that value. If rows shift without a rebind, callbacks carry the old position.
        final int pos = holder.getLayoutPosition();
        switch (holder.getItemViewType()) {
            case 1:
                // "load more" row
                holder.itemView.setOnClickListener(v -> onDetailClicked(pos, v));
                break;
            case 0:
                // person row
                holder.setText(com.gartero.chat.R.id.tv_name, item.getRealName());
                SignTextView tvOrg = holder.getView(com.gartero.chat.R.id.tv_org);
                TextView tvOrgDutyTitle = holder.getView(R.id.tv_org_duty_title);
                TextView mTvArrow = holder.getView(R.id.tv_arrow);
                ImageView tvTag = holder.getView(com.gartero.chat.R.id.tv_tag);
                ImageView iv_rank_v = holder.getView(R.id.iv_rank_v);
                CircleImageView avatar = holder.getView(com.gartero.chat.R.id.iv_avatar);
                ImageView ivChecked = holder.getView(R.id.iv_checked_folder);

                Glide.with(activity).load(AppUtils.getFullUrl(item.getImgUrl()))
                        .apply(ImageOptions.avatarOptions())
                        .into(avatar);

                // On person rows the arrow is always hidden and the checkbox is always shown.
                mTvArrow.setVisibility(View.GONE);
                ivChecked.setVisibility(View.VISIBLE);

                // The badge shows when pm is non-empty and parses to 10 or less. For example "3"
                // shows it, "11" hides it, and "0" or a negative value also shows it. A
                // non-numeric pm makes parseInt throw NumberFormatException.
                if (!TextUtils.isEmpty(item.getPm()) && Integer.parseInt(item.getPm()) <= 10) {
                    iv_rank_v.setVisibility(View.VISIBLE);
                } else {
                    iv_rank_v.setVisibility(View.GONE);
                }

                AuthInfoEntity baseInfo = item.getAuthinfo();
                // Element 0 goes to the organisation view. Elements 1 and 2 are joined with a
                // space into the duty-title view, so ["A","B","C"] gives "B C". If element 1 is
                // empty and element 2 is "C", the result is " C" with a leading space.
                String[] orgTitles = StringUtils.parseAuthInfo(baseInfo);
                // The title is cleared first because recycled views may still hold a previous
                // person's text, and append below builds on whatever is there.
                tvOrgDutyTitle.setText("");
                if (null != orgTitles) {
                    tvOrg.setSignText(orgTitles[0], baseInfo.getAuthType(), 12, "未职业认证");

                    if (!TextUtils.isEmpty(orgTitles[1])) {
                        tvOrgDutyTitle.setText(orgTitles[1]);
                    }

                    if (!TextUtils.isEmpty(orgTitles[2])) {
                        tvOrgDutyTitle.append(" " + orgTitles[2]);
                    }
                } else {
                    // With no parsed titles, the organisation text is empty but the auth type is
                    // still passed, so the sign view can show its fallback label.
                    tvOrg.setSignText("", baseInfo.getAuthType(), 12, "未职业认证");
                }

                String authType = baseInfo.getAuthType();


                // Types 1 to 6 show their tag. Any other value, including null, shows the "no
                // auth" icon.
                tvTag.setVisibility(View.VISIBLE);
                // Types 1, 2 and 3 share the same professional tag icon.
                if (TextUtils.equals("1", authType) || TextUtils.equals("2", authType) || TextUtils.equals("3", authType)) {
                    tvTag.setImageResource(R.drawable.iv_tag_prof);
                } else if (TextUtils.equals("4", authType)) {
                    tvTag.setImageResource(R.drawable.iv_tag_ass);
                } else if (TextUtils.equals("6", authType)) {
                    tvTag.setImageResource(R.drawable.iv_tag_zz);
                } else if (TextUtils.equals("5", authType)) {
                    tvTag.setImageResource(R.drawable.iv_tag_edu);
                } else {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setImageResource(R.drawable.iv_tag_auth_no);
                }

                // When isOnChecked is true, the row shows the un-selected icon whatever isChecked
                // says, and taps are disabled. The listener is cleared so a recycled view does not
                // keep an earlier row's lambda.
                if (item.isOnChecked()) {
                    ivChecked.setImageResource(R.drawable.ic_cd_un_selected);
                    ivChecked.setClickable(false);
                    ivChecked.setOnClickListener(null);
                } else {
                    // Otherwise the checkbox is tappable and its icon follows isChecked.
                    ivChecked.setClickable(true);
                    ivChecked.setOnClickListener(view -> onCheckChanged(pos, view));

                    if (item.isChecked()) {
                        ivChecked.setImageResource(R.drawable.check_box_selected);
                    } else {
                        ivChecked.setImageResource(R.drawable.check_box_unselected);
                    }
                }

                // A tap anywhere on the row outside the checkbox goes to onItemClicked.
                holder.itemView.setOnClickListener(v -> onItemClicked(pos, v));

                break;
        }
    }
}
