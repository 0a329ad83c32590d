/*
 * Binds a feed of DynamicEntity posts into a multi-type RecyclerView list, choosing a layout from
 * each item's view type and filling in avatars, author labels, counters, images, link cards, video
 * covers and article rows. convert dispatches on the view type: the post-style types share
 * bindCircleItem and then add images, a link card or a video cover, while article, header and ad
 * types each have their own binder. Shared fields steer every bind: context loads images and
 * starts activities, tabType decides button visibility, selectMode swaps click-through for a check
 * icon, compact changes how content text is drawn, and circleList feeds the header row. Following
 * a circle from the header posts a request whose result FollowCallback applies.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.find.CircleDetailActivity;
import com.gartero.chat.activity.find.RankActivity;
import com.gartero.chat.activity.friend.DynamicDetailActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AdEntity;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.entity.DynamicEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.DensityUtils;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.VerticalImageSpanV2;
import com.tencent.qcloud.tuikit.timcommon.component.face.FaceManager;

import com.tencent.qcloud.tuikit.timcommon.component.face.EmojiClickListener;

import app.medical.adapter.ImageListV2Adapter;

import lombok.Getter;
import lombok.Setter;

import app.clinic.ContentNode;

import network.HttpClient;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.List;
import java.util.Map;

public class DynamicAdapter2 extends BaseMultiItemQuickAdapter<DynamicEntity, BaseViewHolder> {

    /**
     * Used for Glide requests, drawables, colours and startActivity; FollowCallback also reads it
     * to dismiss the loading indicator when it is a BaseCommonActivity.
     */
    public Context context;
    /**
     * Source list for the view type 51 header row; it stays null until setCircleList is called and
     * is handed to the nested adapter on every header bind.
     */
    public List<CircleEntity> circleList;
    /**
     * Read only by bindGroupItem, where the value "union" means the item's own classes value is
     * used instead.
     */
    public String type;
    /**
     * When true, bindContent draws plain emoji text and skips the clickable circle topic prefix.
     */
    public boolean compact;
    public boolean isExtra;
    /**
     * When true, rows show a check icon, and image and video-cover clicks no longer open the
     * detail screen.
     */
    public boolean selectMode = false;

    /**
     * Defaults to -1; the join button is visible only when this is 0, and 5 keeps the follow
     * button hidden in bindCircleItem.
     */
    @Getter
    @Setter
    public int tabType = -1;

    /**
     * Uses compact false, type null and isExtra false.
     */
    public DynamicAdapter2(List<DynamicEntity> data, Context context) {
        this(data, context, false, null);
    }

    public DynamicAdapter2(List<DynamicEntity> data, Context context, boolean compact, String type) {
        this(data, context, compact, type, false);
    }

    public DynamicAdapter2(List<DynamicEntity> data, Context context, boolean compact, String type, boolean isExtra) {
        super(data);
        this.context = context;
        this.compact = compact;
        this.type = type;
        this.isExtra = isExtra;
        // Several view types share one layout (5 and 6, 1 and 4, 2 and 7, 12 and 21), so the bind
        // code must branch on the view type rather than on the layout.
        addItemType(5,  R.layout.item_dynamic_text);
        addItemType(6,  R.layout.item_dynamic_text);
        addItemType(4,  R.layout.item_dynamic_img);
        addItemType(1,  R.layout.item_dynamic_img);
        addItemType(2,  R.layout.item_dynamic_video);
        addItemType(7,  R.layout.item_dynamic_video);
        addItemType(3,  R.layout.item_dynamic_seeding);
        addItemType(11,  R.layout.item_article_nothing);
        addItemType(12,  R.layout.item_article_img);
        addItemType(20,  R.layout.item_article_guide);
        addItemType(21,  R.layout.item_article_img);
        addItemType(51,  R.layout.view_header_tj_center);
        addItemType(52,  R.layout.item_dynamic_accessory);
        addItemType(15,  R.layout.item_dynamic_note);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder holder, DynamicEntity item) {
        // Header and ad rows are bound before the switch because they use none of the post fields
        // and never have a more button.
        if (holder.getItemViewType() == 51) {
            bindHeaderRecycler(holder);
        } else if (holder.getItemViewType() == 52) {
            bindAd(holder, item.getGgEntity());
        } else {
            // Only the post-style cases assign this, so article and guide rows stay null and skip
            // the visibility step at the end.
            ImageButton popView = null;
            switch (holder.getItemViewType()) {
                case 5:
                case 6:
                case 7:
                    popView = holder.getView(R.id.ib_more);
                    bindCircleItem(holder, item);
                    break;
                case 1:
                case 4:
                case 15:
                    popView = holder.getView(R.id.ib_more);
                    // Type 15 shares the image layout with 1 and 4 but shows a title line, with a
                    // fixed fallback label when the title is empty.
                    if (holder.getItemViewType() == 15) {
                        holder.setGone(R.id.tv_title_item, false);
                        holder.setText(R.id.tv_title_item, TextUtils.isEmpty(item.getTitle()) ? "无标题笔记" : item.getTitle());
                    } else {
                        holder.setGone(R.id.tv_title_item, true);
                    }
                    bindCircleItem(holder, item);
                    bindImages(holder, item);
                    break;
                case 3:
                    popView = holder.getView(R.id.ib_more);
                    bindCircleItem(holder, item);
                    bindLinkShare(holder, item);
                    break;
                case 2:
                    popView = holder.getView(R.id.ib_more);
                    bindCircleItem(holder, item);
                    bindVideoCover(holder, item);
                    break;
                case 11:
                case 12:
                    bindArticleItem(holder, item);
                    break;
                case 20:
                    bindArticleGuide(holder, item);
                    break;
                case 21:
                    bindArticleItem(holder, item);
                    break;
            }
            // Both branches hide the button, so for every post-style row the more button ends up
            // GONE whether or not the author is the current user.
            if (popView != null && TextUtils.equals(item.getUuid(), UserInfo.getInstance().getUuid())) {
                popView.setVisibility(View.GONE);
            } else {
                if (popView != null) {
                    popView.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void bindArticleItem(BaseViewHolder holder, DynamicEntity item) {
        String title;
        // A non-empty VIP level other than "0" gets two leading spaces: buildVipTitle puts the
        // icon over the first space and the second keeps it apart from the text, so "Hi" becomes "
        // Hi" with the span on index 0.
        if (!TextUtils.isEmpty(item.getViperLevel()) && !item.getViperLevel().equals("0")) {
            title = "  " + item.getTitle();
            SpannableStringBuilder builder = buildVipTitle(title);
            holder.setText(R.id.tv_title_item, builder);
        } else {
            holder.setText(R.id.tv_title_item, item.getTitle());
        }

        // The join button is shown only when tabType is 0.
        holder.setGone(R.id.btn_join_item, tabType != 0);

        AuthInfoEntity authInfoEntity = item.getAuthinfoFormat();
        // The item's nickname wins, with the auth info nickname as fallback; the two trailing
        // spaces separate it from the subject name appended below.
        String nickName = "";
        if (!TextUtils.isEmpty(item.getNickName())) {
            nickName = item.getNickName() + "  ";
        } else if (authInfoEntity != null && !TextUtils.isEmpty(authInfoEntity.getNickName())) {
            nickName = authInfoEntity.getNickName() + "  ";
        }

        String subjectNameStr = "";
        // The subject name is added only when auth info exists, has a non-empty auth type, a work
        // type of "1" and a non-empty subject name.
        if (authInfoEntity != null && !TextUtils.isEmpty(authInfoEntity.getAuthType()) && TextUtils.equals("1", authInfoEntity.getWorkType()) && !TextUtils.isEmpty(authInfoEntity.getSubjectName())) {
            subjectNameStr = authInfoEntity.getSubjectName() + "  ";
        }

        String read = "";
        // A zero or negative read count adds nothing, so the counter line shows only the time.
        if (item.getReadCount() > 0) {
            read = StringUtils.formatCount(item.getReadCount()) + "阅读  ";
        }
        String time = StringUtils.formatTime(item.getAddTime());
        holder.setText(R.id.tv_name_item, nickName + subjectNameStr);
        holder.setText(R.id.tv_count_item, read + time);

        // The listener is set again on every bind so a recycled row opens the profile of the item
        // it now shows, not the one it showed before.
        holder.findView(R.id.tv_name_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, FriendCircleV2Activity.class).putExtra("uuid", item.getUuid()));
            }
        });

        // Only type 12 has the play icon and cover; hasVideo 1 and 2 each pick their own icon and
        // placeholder, and any other value hides the icon.
        if (holder.getItemViewType() == 12) {
            ImageView play = holder.getView(R.id.iv_play_item);
            switch (item.getHasVideo()){
                case 1:
                    holder.setGone(R.id.iv_play_item, false);
                    play.setImageResource(R.drawable.ic_chat_play_icon);
                    Glide.with(context).load(ApiUrls.getFullUrl(item.getBgimg()))
                            .placeholder(R.drawable.img_bg_video)
                            .into((ImageView) holder.getView(R.id.iv_img_item));
                    break;
                case 2:
                    holder.setGone(R.id.iv_play_item, false);
                    play.setImageResource(R.drawable.ic_redio_play);
                    Glide.with(context).load(ApiUrls.getFullUrl(item.getBgimg()))
                            .placeholder(R.drawable.img_bg_audio)
                            .into((ImageView) holder.getView(R.id.iv_img_item));
                    break;
                default:
                    holder.setGone(R.id.iv_play_item, true);
                    Glide.with(context).load(ApiUrls.getFullUrl(item.getBgimg()))
                            .placeholder(R.drawable.ic_grid_placeholder_gray)
                            .into((ImageView) holder.getView(R.id.iv_img_item));
                    break;
            }
            holder.setGone(R.id.group_cycle, true);
        }

        // In select mode the check view is shown and set from item.isChecked; otherwise it is
        // hidden.
        if (selectMode) {
            holder.setGone(R.id.cb_check_item, false);
            updateCheckIcon((ImageView) holder.getView(R.id.cb_check_item), item);
        } else {
            holder.setGone(R.id.cb_check_item, true);
        }
    }
    /**
     * Copies the value's toString to the clipboard and returns true so the long press is consumed
     * and no normal click follows; content must be non-null, which bindLinkShare checks first.
     */
    public static boolean copyOnLongClick(Object content, View v) {
        ChatUiUtils.copyToClipboard(v.getContext(), content.toString());
        return true;
    }


    public final void bindArticleGuide(BaseViewHolder holder, DynamicEntity item) {
        holder.setText(R.id.tv_title_item, item.getTitle());
        holder.setText(R.id.tv_name_item, item.getNewsInfo());
        String read = "";
        if (item.getReadCount() > 0) {
            read = StringUtils.formatCount(item.getReadCount()) + "阅读  ";
        }
        // addTime is in seconds and is scaled to milliseconds in long arithmetic; 1,700,000,000 ×
        // 1000 would overflow an int, and the L suffix avoids that.
        String timeStr = DateUtils2.formatIsoDate(item.getAddTime() * 1000L);
        holder.setText(R.id.tv_time_item, "临床指南  " + read + timeStr);
    }

    public final void bindCircleItem(BaseViewHolder holder, DynamicEntity item) {

        ImageView avatar = holder.findView(com.gartero.chat.R.id.iv_avatar);
        loadCircleAvatar(avatar, item.getHeadUrl());

        // An empty or null auth string becomes "" so the concatenated name never contains the text
        // "null" from it.
        String authStr = StringUtils.formatAuthInfo(item.getAuthinfoFormat());
        if (TextUtils.isEmpty(authStr)) {
            authStr = "";
        }
        String name = item.getNickName() + " " + authStr;
        holder.setText(com.gartero.chat.R.id.tv_name, name);
        // setVisible keeps the tag's space in the layout when hidden; it shows only for pm from 1
        // to 10 inclusive.
        holder.setVisible(com.gartero.chat.R.id.iv_tag, item.getPm() >= 1 && item.getPm() <=10);

        holder.setGone(R.id.btn_join_item, tabType != 0);
        String titleDuty = StringUtils.formatAuthInfo(item.getAuthinfoFormat());
        TextView tvDuty = holder.findView(R.id.tv_new_duty);
        // Without auth info the duty line gets a fixed placeholder label instead of being hidden.
        if (TextUtils.isEmpty(titleDuty)) {
            tvDuty.setText("未职业认证");
        } else {
            tvDuty.setText(titleDuty);
        }

        TextView txFollow = holder.getView(R.id.tx_follow);
        TextView tvCollect = holder.getView(R.id.tv_dynamic_collect);
        // The user's own posts lose both the more and follow buttons. For others, tabType 5 hides
        // only the follow button, and any other tab hides more and shows follow.
        if (TextUtils.equals(item.getUuid(), UserInfo.getInstance().getUuid())) {
            holder.setGone(R.id.ib_more, true);
            holder.setGone(R.id.tx_follow, true);
        } else {
            if (tabType == 5 ) {
                holder.setGone(R.id.tx_follow, true);
            } else {
                holder.setGone(R.id.ib_more, true);
                holder.setGone(R.id.tx_follow, false);
            }

            // isLike 1 draws the followed state: gray text, no background, and end padding 0
            // instead of 13dp, so the label sits flush without the pill shape.
            if (item.getIsLike() == 1) {
                txFollow.setText("已关注");
                txFollow.setTextColor(context.getColor(R.color.gray_a));
                int paddingV = DensityUtils.dp2px(context, 8);
                int paddingStart = DensityUtils.dp2px(context, 13);
                int paddingEnd = DensityUtils.dp2px(context, 0);
                txFollow.setPadding(paddingStart, paddingV, paddingEnd, paddingV);
                txFollow.setBackgroundResource(0);
            } else {
                txFollow.setText("关注");
                int paddingV = DensityUtils.dp2px(context, 8);
                int paddingH = DensityUtils.dp2px(context, 13);
                txFollow.setPadding(paddingH, paddingV, paddingH, paddingV);
                txFollow.setTextColor(context.getColor(R.color.gray_2));
                txFollow.setBackgroundResource(R.drawable.gray_shape_dfdfdf_100);
            }
        }

        // Counts of zero or less show a fixed label instead of a number; isCookies 1 selects the
        // filled icon below.
        if (item.getCookCount() > 0) {
            tvCollect.setText(StringUtils.formatCount(item.getCookCount()));
        } else {
            tvCollect.setText("收藏");
        }
        if (item.getIsCookies() == 1) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_new_collected2), null, null, null);
        } else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_new_collect2), null, null, null);
        }
        String newsInfo = item.getNewsInfo();
        // Content is hidden only when newsInfo is empty and the post is not a classes "1" post
        // with both a cycle name and a cycle id; circle posts go to bindContent for the topic
        // prefix, others get plain emoji text.
        if (TextUtils.isEmpty(newsInfo) && !(item.getClasses().equals("1") && !TextUtils.isEmpty(item.getCycleName())
                && !TextUtils.isEmpty(item.getCycleId()))) {
            holder.setGone(com.gartero.chat.R.id.tv_content, true);
        } else {
            holder.setGone(com.gartero.chat.R.id.tv_content, false);
            if (item.hasCycle()) {
                bindContent(holder, item);
            } else {
                FaceManager.handlerEmojiText((TextView) holder.getView(com.gartero.chat.R.id.tv_content), item.getNewsInfo(), false);
            }
        }
        // findView may return null here, which bindPraise tolerates.
        bindPraise((TextView) holder.findView(R.id.tv_likesCount), item);

        if (item.getCommentCount() > 0) {
            holder.setText(R.id.tv_comment_count, StringUtils.formatCount(item.getCommentCount()));
        } else {
            holder.setText(R.id.tv_comment_count, "评论");
        }
        String createTimeStr = StringUtils.formatTime(item.getAddTime());
        holder.setText(R.id.tv_post_time, createTimeStr);

        if (selectMode) {
            holder.setGone(R.id.cb_check_item, false);
            updateCheckIcon((ImageView) holder.getView(R.id.cb_check_item), item);
        } else {
            holder.setGone(R.id.cb_check_item, true);
        }
    }

    public final void bindAd(BaseViewHolder holder, AdEntity ad) {
        // A null ad returns before any view is touched, so the row's views are left as they were.
        if (ad == null) return;
        ImageView avatar = holder.findView(com.gartero.chat.R.id.iv_avatar);
        loadCircleAvatar(avatar, ad.getLogo());

        holder.setText(com.gartero.chat.R.id.tv_name, ad.getCompany());
        holder.setText(com.gartero.chat.R.id.tv_content, ad.getTitle());

        ImageView imageView = holder.getView(R.id.iv_ad_image);
        Glide.with(context).load(ApiUrls.getFullUrl(ad.getImgUrl()))
                .apply(ImageOptions.defaultOptions())
                .into(imageView);
    }

    public final void bindHeaderRecycler(BaseViewHolder holder) {
        RecyclerView recyclerView = holder.findView(com.gartero.chat.R.id.rv_recycle);
        // The nested adapter is built once per RecyclerView; later binds only push the current
        // circleList with setList, which keeps the layout manager and click listeners already
        // attached.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(manager);
            HomeCircleAdapter adapter = new HomeCircleAdapter(context, circleList);
            // Registering btn_join_item is what routes taps on it to the child-click listener, and
            // so to onFollowClick, instead of the item click.
            adapter.addChildClickViewIds(R.id.btn_join_item);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                openCircleDetail(adapter1, view, position);
            });
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                onFollowClick(adapter1, view, position);
            });
            recyclerView.setAdapter(adapter);
            holder.findView(R.id.tv_open_rank).setOnClickListener(v -> {
                openRank(v);
            });
        } else {
            HomeCircleAdapter adapter = (HomeCircleAdapter) recyclerView.getAdapter();
            adapter.setList(circleList);
        }
    }

    private void openRank(View v) {
        context.startActivity(new Intent(context, RankActivity.class).putExtra("index", 4));
    }

    private void openCircleDetail(BaseQuickAdapter adapter, View view, int position) {
        CircleEntity circleEntity = ((HomeCircleAdapter) adapter).getItem(position);
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("cycleId", circleEntity.getCycleId());
        context.startActivity(intent);
    }

    private void onFollowClick(BaseQuickAdapter adapter, View view, int position) {
        CircleEntity item = ((HomeCircleAdapter) adapter).getItem(position);
        // Circles whose linkId ChatUiUtils flags are refused with a toast and no request is sent.
        if (ChatUiUtils.isSpecialChatId(item.getLinkId())) {
            ToastUtils.show(context, "该类型圈子不可直接关注!!");
            return;
        }
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("cycleId", item.getCycleId());

        // The loading indicator is shown only for a BaseCommonActivity context, matching the same
        // check in FollowCallback that dismisses it.
        if (context instanceof BaseCommonActivity) {
            ((BaseCommonActivity) context).showLoading();
        }

        // FollowCallback holds the tapped view and circle so it can update the button and publish
        // the change once the server answers.
        HttpClient.post("1", ApiUrls.likeCycleUrl, map, new FollowCallback(this, view, item));
    }

    private void openDynamicDetailFromImage(DynamicEntity item, View v) {
        v.getId();
        context.startActivity(new Intent(context, DynamicDetailActivity.class).putExtra("newsId", item.getNewsId()));
    }

    public final void bindImages(BaseViewHolder holder, DynamicEntity item) {
        // A null image list counts as size 0, which hides the whole image block and returns.
        int size = item.getImgUrlFormat() == null ? 0 : item.getImgUrlFormat().size();
        if (size == 0) {
            holder.setGone(R.id.cl_img, true);
            return;
        }
        View.OnClickListener listener = null;
        // In select mode the listener stays null, so the single image is set to no click handler.
        if (!selectMode) {
            listener = v -> openDynamicDetailFromImage(item, v);
        }
        holder.setGone(R.id.cl_img, false);
        // Exactly one image uses the adaptive single view; two or more use the grid instead, and
        // each branch hides the other.
        if(size == 1) {
            ImageView iv_img = holder.findView(R.id.iv_sign);
            ChatUiUtils.loadAdaptiveImage(context, iv_img, item.getImgUrlFormat().get(0).getImgUrl(), false);
            iv_img.setOnClickListener(listener);
            holder.setGone(R.id.cv_sign, false);
        } else {
            holder.setGone(R.id.cv_sign, true);
        }
        if(size > 1) {
            holder.setGone(R.id.rv_img, false);
            RecyclerView rv_img = (RecyclerView) holder.getView(R.id.rv_img);
            // A new grid layout manager and adapter are created on every bind, three columns wide.
            GridLayoutManager layout = new GridLayoutManager(context, 3);
            rv_img.setLayoutManager(layout);
            List<ContentNode> list;
            // At most three thumbnails are shown and the rest become a count; 5 images show the
            // first 3 and the label "+2". subList is a view backed by the item's list.
            if(size > 3) {
                list = item.getImgUrlFormat().subList(0,3);
                holder.setText(R.id.tv_img_num, "+" + (item.getImgUrlFormat().size()-3));
                holder.setGone(R.id.tv_img_num,false);
            } else {
                list = item.getImgUrlFormat();
                holder.setGone(R.id.tv_img_num,true);
            }
            ImageListV2Adapter adapter = new ImageListV2Adapter(list);
            rv_img.setAdapter(adapter);
            // The grid's item click is set whatever selectMode is, so grid taps still open the
            // detail screen in select mode.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                openDynamicDetailFromList(item, adapter1, view, position);
            });
        } else {
            holder.setGone(R.id.rv_img, true);
            holder.setGone(R.id.tv_img_num,true);
        }
    }

    private void openDynamicDetailFromList(DynamicEntity item, BaseQuickAdapter adapter, View view, int position) {
        context.startActivity(new Intent(context, DynamicDetailActivity.class).putExtra("newsId", item.getNewsId()));
    }

    public final void bindLinkShare(BaseViewHolder holder, DynamicEntity item) {
        // A missing image list, an empty one or a first node without shareInfo returns before any
        // view is changed.
        if (item.getImgUrlFormat() == null) {
            return;
        }
        if (item.getImgUrlFormat().isEmpty()) {
            return;
        }
        Map<String, Object> shareInfo = item.getImgUrlFormat().get(0).getShareInfo();
        if (shareInfo == null) {
            return;
        }
        Object title = shareInfo.get("title");
        Object url = shareInfo.get("url");
        if (url != null) {
            // The listener is cleared when there is no url, so a recycled row cannot copy the link
            // of the post it showed before.
            holder.getView(R.id.ll_link).setOnLongClickListener(v -> copyOnLongClick(url, v));
        } else {
            holder.getView(R.id.ll_link).setOnLongClickListener(null);
        }

        ImageView ivLink = (ImageView) holder.getView(R.id.item_link_img);
        ImageView rightDraw = (ImageView) holder.getView(R.id.item_active_img);
        // A non-null "resource" switches to the tag style: the right-side image is shown, the link
        // thumbnail hidden, and the title is the tag text followed by the title.
        if (shareInfo.containsKey("resource") && shareInfo.get("resource") != null) {
            rightDraw.setVisibility(View.VISIBLE);
            ivLink.setVisibility(View.GONE);

            TextView tvTitle = (TextView) holder.getView(R.id.item_link_title);
            ChatUiUtils.setTagText(context, tvTitle, shareInfo.get("resource").toString());
            if (title != null) {
                tvTitle.append(title.toString());
            }
        } else {
            rightDraw.setVisibility(View.GONE);
            ivLink.setVisibility(View.VISIBLE);

            if (title != null) {
                holder.setText(R.id.item_link_title, title.toString());
            }
            Object imgUrl = shareInfo.get("imgUrl");
            // A missing imgUrl falls back to the default link drawable, which is also the
            // placeholder and the error image for a failed load.
            if (imgUrl != null) {
                Glide.with(context).load(ApiUrls.getFullUrl(imgUrl.toString()))
                        .placeholder(R.drawable.ic_moments_link)
                        .error(R.drawable.ic_moments_link)
                        .into(ivLink);
            } else {
                ivLink.setImageResource(R.drawable.ic_moments_link);
            }
        }
    }

    public final void bindVideoCover(BaseViewHolder holder, DynamicEntity item) {
        // A null image list returns early; an empty one binds nothing. The cover comes from the
        // first node's videoimgUrl.
        if (item.getImgUrlFormat() == null) {
            return;
        }
        if (!item.getImgUrlFormat().isEmpty()) {
            ImageView iv_img = (ImageView) holder.findView(R.id.iv_img);
            String videoimgUrl = item.getImgUrlFormat().get(0).getVideoimgUrl();
            ChatUiUtils.loadAdaptiveImage(context, iv_img, videoimgUrl, true);
            // The click goes on iv_img1, not on the cover iv_img, and is cleared in select mode so
            // taps do nothing.
            if (selectMode) {
                holder.findView(R.id.iv_img1).setOnClickListener(null);
            } else {
                holder.findView(R.id.iv_img1).setOnClickListener(v -> openDynamicDetailFromVideo(item, v));
            }
        }
    }

    private void openDynamicDetailFromVideo(DynamicEntity item, View view) {
        context.startActivity(new Intent(context, DynamicDetailActivity.class).putExtra("newsId", item.getNewsId()));
    }

    public final void bindGroupItem(BaseViewHolder holder, DynamicEntity item) {
        holder.setVisible(com.gartero.chat.R.id.iv_tag, item.getPm() >= 1 && item.getPm() <=10);
        // The adapter-wide type picks the logo style, except that "union" defers to each item's
        // classes value.
        String itemClass = type;

        if(TextUtils.equals("union",type)) {
            itemClass = item.getClasses();
        }
        // Only "3" loads the item's own logo, with a rounded border and a default image; "2", "7"
        // and any other value load fixed default drawables.
        if("3".equals(itemClass)) {
            if (TextUtils.isEmpty(item.getLogo())) {
                Glide.with(context).load(R.drawable.img_zz_default).into((ImageView) holder.getView(R.id.iv_logo_item));
            } else {
                Glide.with(context).load(ApiUrls.getFullUrl(item.getLogo()))
                        .apply(ImageOptions.roundedBorder(6, 1.0f, Color.parseColor("#E5E5E5"),
                                R.drawable.img_zz_default))
                        .into((ImageView) holder.getView(R.id.iv_logo_item));
            }
        } else if("2".equals(itemClass)) {
            Glide.with(context).load(R.drawable.img_xh_default_c).into((ImageView) holder.getView(R.id.iv_logo_item));
        } else if("7".equals(itemClass)) {
            Glide.with(context).load(R.drawable.img_xzq_default_c).into((ImageView) holder.getView(R.id.iv_logo_item));
        } else {
            Glide.with(context).load(R.drawable.img_ks_default_c).into((ImageView) holder.getView(R.id.iv_logo_item));
        }

        holder.setGone(R.id.ib_more, true);
        Glide.with(context).load(ApiUrls.getFullUrl(item.getBgimg())).apply(ImageOptions.defaultOptions()).into((ImageView) holder.getView(R.id.iv_img_item));
        Glide.with(context).load(ApiUrls.getFullUrl(item.getHeadUrl())).apply(ImageOptions.circleOptions()).into((ImageView) holder.getView(R.id.iv_avatar_item));
        holder.setText(R.id.tv_name_tj_item, item.getCycleName());
        holder.setText(R.id.tv_title_item, item.getTitle());
        holder.setText(R.id.tv_name_item, item.getNickName());
        holder.setText(R.id.tv_view_item, String.valueOf(item.getReadCount()));
        holder.setText(R.id.tv_time_item, StringUtils.formatTime(item.getAddTime()));
    }

    public final void bindContent(BaseViewHolder holder, DynamicEntity item) {
        // Compact mode shows the plain text, or hides the view when it is empty, and returns
        // before the topic handling.
        if (compact) {
            String newsInfo = item.getNewsInfo();
            if (TextUtils.isEmpty(newsInfo)) {
                holder.setGone(com.gartero.chat.R.id.tv_content, true);
            } else {
                holder.setGone(com.gartero.chat.R.id.tv_content, false);
                FaceManager.handlerEmojiText((TextView) holder.getView(com.gartero.chat.R.id.tv_content), item.getNewsInfo(), false);
            }
            return;
        }
        int itemViewType = holder.getItemViewType();
        // Type 15 rows return here without writing tv_content.
        if (itemViewType == 15) {
            return;
        }

        if (item.hasCycle()) {
            // The topic is "#" plus the cycle name cut by StringUtils.truncate to 15. The click
            // listener opens the post detail for body taps and the circle detail for topic taps.
            String topic = "#" + StringUtils.truncate(item.getCycleName(), 15);
            FaceManager.handlerEmojiText(holder.findView(com.gartero.chat.R.id.tv_content), topic, item.getNewsInfo(), false, new EmojiClickListener() {
                @Override
                public void onContentClick() {
                    context.startActivity(new Intent(context, DynamicDetailActivity.class).putExtra("newsId", item.getNewsId()));
                }

                @Override
                public void onCycleClick() {
                    context.startActivity(new Intent(context, CircleDetailActivity.class).putExtra("cycleId", item.getCycleId()));
                }
            }, context);
        }
    }

    public SpannableStringBuilder buildVipTitle(String content) {
        // 插入一个显示 vip icon
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // Bounds must be set before the span can measure the icon; they are the drawable's
        // intrinsic size.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_medical_vip);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        VerticalImageSpanV2 imageSpan = new VerticalImageSpanV2(drawable, 0, 14);
        // The span covers index 0 to 1 and replaces the first character, so content needs at least
        // one character, which the caller's leading spaces provide.
        builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public void bindPraise(TextView tvPraise, DynamicEntity item) {
        // Returns when the view is null; a zero count shows a fixed label, and isLikes 1 selects
        // the active icon.
        if (tvPraise == null) return;
        if (item.getLikesCount() > 0) {
            tvPraise.setText(StringUtils.formatCount(item.getLikesCount()));
        } else {
            tvPraise.setText("点赞");
        }
        if (item.getIsLikes() == 1) {
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_dynamic_praise_new__on), null, null, null);
        } else {
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_dynamic_new_praise), null, null, null);
        }
    }

    public List<CircleEntity> getCircleList() {
        return circleList;
    }

    /**
     * Only stores the list; the header row sees it on its next bind, so the caller has to trigger
     * a refresh.
     */
    public void setCircleList(List<CircleEntity> circleList) {
        this.circleList = circleList;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void updateCheckIcon(ImageView iv, DynamicEntity item) {
        if(iv == null) return;
        iv.setImageResource(item.isChecked() ? R.drawable.ic_dynamic_check : R.drawable.ic_dynamic_uncheck);
    }

    /**
     * An unchanged value returns early to avoid a full rebind; otherwise notifyDataSetChanged
     * rebinds every row so check icons and click listeners follow the new mode.
     */
    public void setSelectMode(boolean selectMode) {
        if (this.selectMode == selectMode) return;
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * No refresh is triggered, so rows already bound keep their old check icon and click behaviour
     * until they are bound again.
     */
    public void setSelectModeSilently(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public final void loadImage(ImageView iv_logo_item, String logo) {
        if (iv_logo_item == null) return;
        Glide.with(context).load(ApiUrls.getFullUrl(logo)).apply(ImageOptions.defaultOptions()).into(iv_logo_item);
    }

    public final void loadCircleAvatar(ImageView iv, String url) {
        if(iv == null) return;
        // The circle options are followed by an explicit CircleCrop transform, so the avatar is
        // cropped to a circle.
        Glide.with(context).load(ApiUrls.getFullUrl(url))
                .apply(ImageOptions.circleOptions())
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv);
    }

    public final void loadBgImage(BaseViewHolder holder, DynamicEntity item, @androidx.annotation.DrawableRes int placeholder) {
        Glide.with(context).load(ApiUrls.getFullUrl(item.getBgimg())).placeholder(placeholder).into((ImageView) holder.getView(R.id.iv_img_item));
    }

}
