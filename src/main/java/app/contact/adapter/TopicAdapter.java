/*
 * Binds one group's RecommendPersonEntity rows to a topic card (type 0), a user row (type 1) or a
 * load-more row (type 2). A topic card tap opens CircleDetailActivity for the group child at that
 * row's position. User-row and load-more taps go to InterestExpandAdapter.OnInterestActionListener
 * with the group item, the DeptViewHolder kept in the field named listener, and the position. The
 * user-row binding matches ClassmateYearAdapter's person row, with different callback methods.
 */
package app.contact.adapter;

import json.AppUtils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.contact.AddFriendActivity;
import com.gartero.chat.activity.find.CircleDetailActivity;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.ExpansionColleagueOrgEntity;
import com.gartero.chat.entity.RecommendPersonEntity;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.centertext.SignTextView;

import java.util.List;

import app.contact.adapter.DeptViewHolder;
import app.contact.adapter.BaseItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

public class TopicAdapter extends BaseMultiItemQuickAdapter<RecommendPersonEntity, BaseViewHolder> {
    public Activity activity;

    public BaseItem expandable;

    /**
     * Despite its name this holds the group's DeptViewHolder, which is passed unchanged as the
     * second argument of every callback.
     */
    public DeptViewHolder listener;

    /**
     * Must be non-null, since the add button and the row taps call it without a check.
     */
    public InterestExpandAdapter.OnInterestActionListener callback;

    public TopicAdapter(Activity activity, List<RecommendPersonEntity> data, BaseItem expandable, DeptViewHolder listener, InterestExpandAdapter.OnInterestActionListener callback) {
        super(data);
        this.activity = activity;
        this.expandable = expandable;
        this.listener = listener;
        this.callback = callback;

        addItemType(0, R.layout.item_expand_topic);
        addItemType(1, R.layout.item_expand_topic_user);
        addItemType(2, R.layout.item_expand_load_more);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, RecommendPersonEntity p) {
        // Captured at bind time; the lambdas and listeners below use this value, not the holder's
        // position at click time.
        int position = helper.getLayoutPosition();
        int type = helper.getItemViewType();
        switch (type) {
            case 0:
                ImageView ivHeaderTopic = helper.getView(R.id.iv_avatar);
                TextView tvTitle = helper.getView(R.id.tv_name);
                TextView tvContent = helper.getView(R.id.tv_intro);
                tvTitle.setText(p.getRealname());
                // Topic cards show getRealname as the title and getMani as the intro, and their
                // image uses avatarOptions rather than the circle crop used for user rows.
                tvContent.setText(p.getMani());

                String url = AppUtils.getFullUrl(p.getImgUrl());
                Glide.with(activity)
                        .load(url)
                        .apply(ImageOptions.avatarOptions())
                        .into(ivHeaderTopic);
                // The position is later used as an index into the group's child list, so topic
                // rows must sit at the same indexes as their children.
                helper.itemView.setOnClickListener(v -> openCircleDetail(position, v));
                break;
            case 1:
                helper.setText(R.id.tv_name, p.getRealname());
                SignTextView tvOrg = helper.getView(R.id.tv_org);
                TextView tvMani = helper.getView(R.id.tv_mani);
                TextView tvFriend = helper.getView(R.id.tv_friend);
                ImageView tvTag = helper.getView(R.id.tv_tag);
                ImageView ivRank = helper.getView(R.id.iv_rank_v);
                CircleImageView ivHeader = helper.getView(R.id.iv_avatar);

                String headerUrl = AppUtils.getFullUrl(p.getImgUrl());
                Glide.with(activity)
                        .load(headerUrl)
                        .apply(ImageOptions.circleOptions())
                        .into(ivHeader);

                // The badge shows only for a non-empty pm of at most 10: "7" shows it, "12" and ""
                // hide it.
                if (!TextUtils.isEmpty(p.getPm()) && Integer.parseInt(p.getPm()) <= 10) {
                    ivRank.setVisibility(View.VISIBLE);
                } else {
                    ivRank.setVisibility(View.GONE);
                }

                AuthInfoEntity authinfo = p.getAuthinfo();
                // A non-null result is read at indexes 0 to 2.
                String[] authParts = StringUtils.parseAuthInfo(authinfo);

                // Cleared because holders are recycled; without it a previous row's text stays
                // when parts 1 and 2 are empty.
                tvMani.setText("");
                if (authParts != null) {
                    tvOrg.setSignText(authParts[0], authinfo.getAuthType(), 12, "未职业认证");
                    // Parts 1 and 2 join with a single space, e.g. "A" and "B" give "A B"; an
                    // empty part 1 with "B" gives " B".
                    if (!TextUtils.isEmpty(authParts[1])) {
                        tvMani.setText(authParts[1]);
                    }
                    if (!TextUtils.isEmpty(authParts[2])) {
                        tvMani.append(" " + authParts[2]);
                    }
                } else {
                    tvOrg.setSignText("", authinfo.getAuthType(), 12, "未职业认证");
                }

                {
                    //状态
                    String gzStatus = authinfo.getAuthType();
                    // Every branch shows the tag with the image for its code.
                    tvTag.setVisibility(View.VISIBLE);
                    // "1", "2" and "3" share one image; "4", "6" and "5" each have their own; any
                    // other value, including null, gets the unauthenticated image.
                    if (TextUtils.equals("1", gzStatus) || TextUtils.equals("2", gzStatus) || TextUtils.equals("3", gzStatus)) {
                        tvTag.setImageResource(R.drawable.iv_tag_prof);
                    } else if (TextUtils.equals("4", gzStatus)) {
                        tvTag.setImageResource(R.drawable.iv_tag_ass);
                    } else if (TextUtils.equals("6", gzStatus)) {
                        tvTag.setImageResource(R.drawable.iv_tag_zz);
                    } else if (TextUtils.equals("5", gzStatus)) {
                        tvTag.setImageResource(R.drawable.iv_tag_edu);
                    } else {
                        tvTag.setVisibility(View.VISIBLE);
                        tvTag.setImageResource(R.drawable.iv_tag_auth_no);
                    }
                }

                boolean isApply = p.isApply();
                int isFriend = p.getIsFriend();

                // Removes a listener left from a recycled row, so the applied and disabled states
                // stay inert.
                tvFriend.setOnClickListener(null);
                // getFri() == 1 takes precedence and opens a private chat with the row's uuid;
                // isFriend and isApply matter only otherwise.
                if (p.getFri() == 1) {
                    tvFriend.setBackgroundResource(R.drawable.shape_accent_round_corner);
                    tvFriend.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white));
                    tvFriend.setText("交流");
                    tvFriend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ChatUiUtils.openPrivateChat(p.getUuid(), TopicAdapter.this.activity, "");
                        }
                    });
                } else {
                    // With isFriend == 1, isApply chooses between the applied state and an active
                    // add button. Any other isFriend value gives a disabled-style add button with
                    // no listener.
                    if (isFriend == 1) {
                        if (isApply) {
                            tvFriend.setBackgroundResource(R.drawable.shape_gray_f0f3f8_r5);
                            tvFriend.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.gray_8));
                            tvFriend.setText("已申请");
                        } else {
                            tvFriend.setBackgroundResource(R.drawable.shape_accent_round_corner);
                            tvFriend.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white));
                            tvFriend.setText("+ 好友");
                            tvFriend.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Reports the add to the callback first, then opens
                                    // AddFriendActivity with the row's uuid under "uuid".
                                    callback.onChildSelected(expandable, listener, position);
                                    activity.startActivity(new Intent(activity, AddFriendActivity.class).putExtra("uuid", p.getUuid()));
                                }
                            });
                        }
                    } else {
                        tvFriend.setBackgroundResource(R.drawable.shape_accent_round_corner_r5_disable);
                        tvFriend.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white));
                        tvFriend.setText("+ 好友");
                    }
                }

                // Taps on the rest of the user row are forwarded as onChildAction.
                helper.itemView.setOnClickListener(v -> onFriendClick(position, v));
                break;
            case 2:
                // The load-more row is forwarded as onChildLongClick, although it is triggered by
                // an ordinary click.
                helper.itemView.setOnClickListener(v -> onTopicClick(position, v));
                break;
        }

    }

    /**
     * Requires the group item to be an ExpansionColleagueOrgEntity, since it is cast without a
     * check. The row position is used directly as the child-list index. The id is turned into a
     * string for the "cycleId" extra, e.g. id 42 becomes "42".
     */
    private void openCircleDetail(int position, View v) {
        ExpansionColleagueOrgEntity expandable = (ExpansionColleagueOrgEntity) this.expandable;
        activity.startActivity(new Intent(activity, CircleDetailActivity.class).putExtra("cycleId", expandable.getChildList().get(position).getId() + ""));

    }

    /**
     * Passes the group item, the DeptViewHolder and the position; the clicked view is not used.
     */
    private void onFriendClick(int position, View v) {
        callback.onChildAction(this.expandable, this.listener, position);
    }

    /**
     * Maps the load-more row's click to onChildLongClick with the same three arguments as the
     * other callbacks.
     */
    private void onTopicClick(int position, View v) {
        callback.onChildLongClick(this.expandable, this.listener, position);
    }
}
