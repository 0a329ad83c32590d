/*
 * Binds a list of moment posts into a RecyclerView that uses several layouts, one for each view
 * type registered in the constructor. convert first runs bindContent, which fills the header, body
 * text, like list, comment list and click handlers shared by all layouts. It then hands the row to
 * one type-specific binder: article, shared article, shared dynamic, image grid, single image,
 * video or link. Likes, comments, image taps and deletes go to the OnMomentsActionListener with
 * the row's layout position. Web, news, dynamic, video and profile screens are started directly
 * from mContext.
 */
package com.gartero.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.common.VideoPreviewActivity;
import com.gartero.chat.activity.find.NewsDetailActivity;
import com.gartero.chat.activity.friend.DynamicDetailActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.ImagePreviewInfo;
import com.gartero.chat.entity.Moments;
import com.gartero.chat.entity.MomentsComment;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.DensityUtils;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.ExpandTextView;
import com.gartero.chat.widget.NineGridView;
import com.gartero.chat.widget.centertext.SignTextView;
import com.gartero.chat.widget.praiselistview.PraiseListView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.qcloud.tuikit.timcommon.component.face.FaceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.ApiUrls;
import app.clinic.ContentNode;
import app.picture.CenteredImageSpan;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Multi-type adapter for moments items.
 */
public class MomentsAdapter2 extends BaseMultiItemQuickAdapter<Moments, BaseViewHolder> {

    /**
     * Receives the row actions that the adapter does not handle itself. dynamicPos is the holder's
     * layout position, captured when the row was bound.
     */
    public interface OnMomentsActionListener {
        /**
         * Entry point for all moments actions:
         *  - action=1 like, action=2 comment (gridViewPos 0)
         *  - action=4 image click (gridViewPos: image index, 0 for single image)
         *  - action=5 delete (gridViewPos -1)
         */
        void onMomentsAction(int action, int dynamicPos, int gridViewPos);
    }

    /**
     * The Activity used to inflate the action popup, read drawables, scope Glide loads and start
     * every screen opened from a row.
     */
    public Activity mContext;
    /**
     * A cross-fade transition, built once and passed to every NineGridImageAdapter created in
     * bindMultiImage, together with options.
     */
    public com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions imageLoader;
    /**
     * Center-crop request options, built once and shared by every grid adapter instead of being
     * rebuilt on each bind.
     */
    public com.bumptech.glide.request.RequestOptions options;
    /**
     * Called with no null check for like, comment, image and delete clicks, so it must be set
     * before any of those can happen.
     */
    public OnMomentsActionListener actionListener;

    /**
     * Each view type number is tied to one layout here, and convert's switch relies on the same
     * numbers. Type 5 has a layout but no type-specific binder.
     */
    public MomentsAdapter2(Activity context, @Nullable List<Moments> data,
                           OnMomentsActionListener actionListener) {
        super(data);
        this.mContext = context;
        this.actionListener = actionListener;
        this.options = new com.bumptech.glide.request.RequestOptions().centerCrop();
        this.imageLoader = com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade();
        // register view types
        addItemType(10, R.layout.item_moments_article);
        addItemType(9, R.layout.item_moments_share_article);
        addItemType(8, R.layout.item_moments_share_dynamic);
        addItemType(5, R.layout.item_moments_text);
        addItemType(3, R.layout.item_moments_link);
        addItemType(2, R.layout.item_moments_video);
        addItemType(4, R.layout.item_moments_image_single);
        addItemType(1, R.layout.item_moments_image_multi);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, Moments item) {
        // This value is captured by every click lambda set during this bind, so callbacks report
        // the position the row had when it was bound.
        int position = helper.getLayoutPosition();

        // Common bind for all types
        bindContent(helper, item, position);

        // Type-specific bind
        int itemType = helper.getItemViewType();
        // Types 5 and any unlisted value reach default, so they get only the common bind.
        switch (itemType) {
            case 10: // 文章
                bindArticle(helper, item);
                break;
            case 9:  // 分享的文章
                bindShareArticle(helper, item);
                break;
            case 8:  // 分享的动态
                bindShareImage(helper, item);
                break;
            case 1:  // 多图
                bindMultiImage(helper, item, position);
                break;
            case 4:  // 单图
                bindSingleImage(helper, item, position);
                break;
            case 2:  // 视频
                bindVideo(helper, item);
                break;
            case 3:  // 链接
                bindLink(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a span over the whole text and, when resource is one of the four known tags, draws
     * that tag's icon over the first character. Callers prefix the title with two spaces, so the
     * icon replaces one space and the other acts as a gap. For example, title "Hi" with resource
     * "meeting" becomes "  Hi", with the meeting icon at index 0. A null or unknown resource gives
     * plain text.
     */
    public final void setTitleTag(final TextView textView, final String textContent, final String resource) {

        // The text is set during the bind, so a later bind of this view replaces it in order.
        SpannableString spannableString = new SpannableString(textContent);

        Drawable tagIcon = null;
        if (TextUtils.equals("activity", resource)) {
            tagIcon = mContext.getResources().getDrawable(R.drawable.ic_tag_activity);
        } else if (TextUtils.equals("meeting", resource)) {
            tagIcon = mContext.getResources().getDrawable(R.drawable.ic_tag_meeting);
        } else if (TextUtils.equals("recruit", resource)) {
            tagIcon = mContext.getResources().getDrawable(R.drawable.ic_tag_recruit);
        } else if (TextUtils.equals("naxin", resource)) {
            tagIcon = mContext.getResources().getDrawable(R.drawable.ic_tag_naxin);
        }

        if (tagIcon != null) {
            // An ImageSpan draws its drawable within the drawable's bounds, so without the
            // intrinsic size set here the icon would take up no space.
            tagIcon.setBounds(0, 0, tagIcon.getIntrinsicWidth(), tagIcon.getIntrinsicHeight());
            spannableString.setSpan(new CenteredImageSpan(tagIcon), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);
    }

    /**
     * A new MomentsCommentAdapter is built on every bind. It shares the same actionListener and
     * dynamicPos, so actions inside the comment list are reported through the same callback as the
     * row's own.
     */
    public final void showComments(RecyclerView commentListView, List<MomentsComment> commInfo, int dynamicPos) {
        MomentsCommentAdapter adapter = new MomentsCommentAdapter(mContext, commInfo, dynamicPos);
        adapter.setOnMomentsActionListener(actionListener);
        commentListView.setAdapter(adapter);
    }

    /**
     * Inflates a popup with like and comment entries. The like entry's label is one fixed string
     * when isLike is 1 and another otherwise. Both entries dismiss the popup themselves after
     * acting.
     */
    public final void showActionPopup(View parent, int positionPos, int isLike) {
        View contentView = mContext.getLayoutInflater().inflate(R.layout.pop_moments_action, null, false);
        PopupWindow mPop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPop.setAnimationStyle(R.style.AnimRight);

        TextView textView = (TextView) contentView.findViewById(R.id.tv_action_like);
        if (isLike == 1) {
            textView.setText("取消");
        } else {
            textView.setText("赞");
        }

        contentView.findViewById(R.id.tv_action_like).setOnClickListener(v -> onLikeClick(positionPos, mPop, v));
        contentView.findViewById(R.id.tv_action_comment).setOnClickListener(v -> onCommentClick(positionPos, mPop, v));

        // The popup content has not been laid out yet, so measuring it unconstrained is the only
        // way to get its natural size before positioning it.
        contentView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        //得到contentView的高、宽
        int popHeight = contentView.getMeasuredHeight();
        int popWidth = contentView.getMeasuredWidth();
        int open_width = DensityUtils.dp2px(mContext, 16.0F);
        // showAsDropDown starts at the anchor's bottom-left corner, so the offsets shift the popup
        // left and up. The y offset is minus half the popup height minus half the anchor height,
        // which centers the popup vertically on the anchor. For a 60px anchor, a 300px-wide popup
        // and a 48px gap, x is -408.
        mPop.showAsDropDown(parent, -parent.getMeasuredWidth() - popWidth - open_width,
                -popHeight / 2 - parent.getHeight() / 2);
    }

    /**
     * Only the first content node is used. The abstract comes from getMani if that is non-empty,
     * otherwise from getNewsInfo converted to plain text. In both cases line breaks and every "br"
     * substring are removed.
     */
    public final void bindArticle(BaseViewHolder helper, Moments item) {
        String hasVideo = item.getHasVideo();
        if (item.getImgUrlFormat() != null && item.getImgUrlFormat().size() > 0) {

            ContentNode contentNode = item.getImgUrlFormat().get(0);

            String contentAbstract = "";
            if (!TextUtils.isEmpty(contentNode.getMani())) {
                contentAbstract = contentNode.getMani().replace("\n", "").replace("br", "");
            } else {
                if (!TextUtils.isEmpty(contentNode.getNewsInfo())) {
                    contentAbstract = StringUtils.toPlainText(contentNode.getNewsInfo()).replace("\n", "").replace("br", "");
                }
            }

            // The literal string "null" is treated like an empty abstract, and the abstract view
            // is hidden.
            if (TextUtils.isEmpty(contentAbstract) || "null".equals(contentAbstract)) {
                helper.setGone(R.id.tv_article_abstract, true);
            } else {

                helper.setGone(R.id.tv_article_abstract, false);
                helper.setText(R.id.tv_article_abstract, contentAbstract);
            }

            helper.setText(R.id.tv_article_title, contentNode.getTitle());

            // The cover image is hidden when the node has no imgUrl. When shown, the relative path
            // is resolved through ApiUrls.getFullUrl.
            if (TextUtils.isEmpty(contentNode.getImgUrl())) {
                helper.setGone(R.id.iv_article_img, true);
            } else {

                helper.setVisible(R.id.iv_article_img, true);
                Glide.with(mContext).load(ApiUrls.getFullUrl(contentNode.getImgUrl())).apply(ImageOptions.defaultOptions()).into((ImageView) helper.getView(R.id.iv_article_img));
            }

            helper.getView(R.id.ctrl_article).setOnClickListener(v -> openArticle(item, contentNode, v));

            // The play badge is shown only when hasVideo is exactly "1". Any other value,
            // including null, hides it.
            if ("1".equals(hasVideo)) {
                helper.setVisible(com.gartero.chat.R.id.iv_play, true);
            } else {
                helper.setGone(com.gartero.chat.R.id.iv_play, true);
            }
        } else {

            helper.setGone(com.gartero.chat.R.id.iv_play, true);
        }
    }

    /**
     * An articleType of "1" opens the web view with the item's newsInfo passed as the url. Any
     * other type opens the news detail screen, keyed by the node's newsId.
     */
    private void openArticle(Moments item, ContentNode contentNode, View v) {
        if (TextUtils.equals("1", item.getArticleType())) {
            Intent intent = new Intent(mContext, MyWebViewActivity.class);
            intent.putExtra("url", item.getNewsInfo());
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, NewsDetailActivity.class);
            intent.putExtra("newsId", contentNode.getNewsId());
            mContext.startActivity(intent);
        }
    }

    /**
     * 绑定多图
     */
    public final void bindMultiImage(BaseViewHolder helper, Moments item, int positionId) {
        NineGridView nineGridView = helper.getView(R.id.grid_image);
        // The grid is rebuilt with a fresh adapter on every bind, using the shared options and
        // imageLoader.
        nineGridView.setSingleImageSize(120, 160);
        NineGridImageAdapter adapter = new NineGridImageAdapter(mContext, options, imageLoader, item.getImgUrlFormat());
        nineGridView.setAdapter(adapter);
        // The tapped cell index is reported as gridViewPos, so the listener can pick the matching
        // image from the item's imgUrlFormat.
        nineGridView.setOnImageClickListener((imagePos, v) -> dispatchGridImageClick(positionId, imagePos, v));
    }

    private void dispatchGridImageClick(int dynamicPos, int tagPos, View v) {
        // Action 4 is the image-tap code documented on OnMomentsActionListener.
        actionListener.onMomentsAction(4, dynamicPos, tagPos);
    }

    /**
     * 绑定单图
     */
    public final void bindSingleImage(BaseViewHolder helper, Moments item, int positionId) {
        // Binding happens only when there is exactly one content node. A single image is always
        // reported as index 0 in dispatchSingleImageClick.
        ImageView imageView = helper.getView(R.id.iv_image);
        if (item.getImgUrlFormat() != null && item.getImgUrlFormat().size() == 1) {
            ContentNode contentNode = item.getImgUrlFormat().get(0);
            ChatUiUtils.loadAdaptiveImage(mContext, imageView, ApiUrls.getFullUrl(contentNode.getImgUrl()), false);
            imageView.setOnClickListener(v -> dispatchSingleImageClick(positionId, v));
        }
    }

    private void dispatchSingleImageClick(int dynamicPos, View v) {
        actionListener.onMomentsAction(4, dynamicPos, 0);
    }

    /**
     * 绑定链接
     */
    public final void bindLink(BaseViewHolder helper, Moments item) {
        ImageView imageView = helper.getView(R.id.iv_link);
        TextView textView = helper.getView(R.id.tv_link_title);
        ConstraintLayout constraintLayout = helper.getView(R.id.ctrl_link);

        // The link data is a string map on the first content node. url is read first because it is
        // the fallback for both title and logo.
        HashMap<String, String> shareInfo = (HashMap) item.getImgUrlFormat().get(0).getShareInfo();

        String url = shareInfo.get("url");
        String title = url;
        // When the key is missing, the title falls back to the url. For example, {url: "u",
        // resource: "activity"} shows "  u" with the activity icon and loads the logo from "u".
        if (shareInfo.containsKey("title")) {
            title = shareInfo.get("title");
        }

        String logo = url;
        if (shareInfo.containsKey("logo")) {
            logo = shareInfo.get("logo");
        }

        if (shareInfo.containsKey("resource")) {
            String resource = shareInfo.get("resource");
            setTitleTag(textView, "  " + title, resource);
            Glide.with(mContext).load(logo).apply(ImageOptions.defaultOptions()).into(imageView);
        } else {
            textView.setText(title);
            Glide.with(mContext).load(logo).apply(ImageOptions.defaultOptions()).into(imageView);
        }

        // title is reassigned above, so it is not effectively final; these copies let the click
        // lambda capture the values.
        String finalUrl = url;
        String finalTitle = title;
        constraintLayout.setOnClickListener(v -> openWebPage(finalUrl, finalTitle, v));
    }

    private void openWebPage(String web, String title, View v) {
        Intent intent = new Intent(mContext, MyWebViewActivity.class);
        intent.putExtra("url", web);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    /**
     * 绑定分享的文章
     */
    public final void bindShareArticle(BaseViewHolder helper, Moments item) {
        // Unlike bindArticle, the abstract falls back to a fixed label and keeps its line breaks.
        // A tap always opens the news detail screen, whatever the articleType.
        String hasVideo = item.getHasVideo();
        if (item.getImgUrlFormat() != null && item.getImgUrlFormat().size() > 0) {
            ContentNode contentNode = item.getImgUrlFormat().get(0);

            String abstractContent = "分享了文章";
            if (!TextUtils.isEmpty(contentNode.getMani())) {
                abstractContent = contentNode.getMani();
            } else {
                if (!TextUtils.isEmpty(contentNode.getNewsInfo())) {
                    abstractContent = StringUtils.toPlainText(contentNode.getNewsInfo());
                }
            }

            helper.setText(R.id.tv_link_subtitle, abstractContent);
            helper.setText(R.id.tv_link_title, contentNode.getTitle());

            Glide.with(mContext).load(ApiUrls.getFullUrl(contentNode.getImgUrl())).apply(ImageOptions.defaultOptions()).into((ImageView) helper.getView(R.id.iv_link));

            helper.getView(R.id.ctrl_link).setOnClickListener(v -> openNewsDetail(contentNode, v));
            if ("1".equals(hasVideo)) {
                helper.setVisible(com.gartero.chat.R.id.iv_play, true);
            } else {
                helper.setGone(com.gartero.chat.R.id.iv_play, true);
            }
        } else {
            helper.setGone(com.gartero.chat.R.id.iv_play, true);
        }
    }

    private void openNewsDetail(ContentNode contentNode, View v) {
        Intent intent = new Intent(mContext, NewsDetailActivity.class);
        intent.putExtra("newsId", contentNode.getNewsId());
        mContext.startActivity(intent);
    }

    /**
     * 绑定分享的动态
     */
    public final void bindShareImage(BaseViewHolder helper, Moments item) {
        if (item.getImgUrlFormat() != null && item.getImgUrlFormat().size() > 0) {
            ContentNode contentNode = item.getImgUrlFormat().get(0);
            TextView textView = helper.getView(R.id.tv_link_title);
            String title = contentNode.getTitle();

            String resource = contentNode.getResource();
            // An empty title is replaced by a fixed label before either branch runs, so the tagged
            // title and the emoji text are never blank.
            if (TextUtils.isEmpty(title)) {
                title = "分享了图片";
            }
            // With no resource, the title goes through the emoji parser and the node's own image
            // is shown. With a resource, the tag icon is drawn over the first character and a
            // fixed drawable is used instead.
            if (TextUtils.isEmpty(resource)) {
                FaceManager.handlerEmojiText(textView, title, false);
                Glide.with(mContext).load(ApiUrls.getFullUrl(contentNode.getImgUrl())).apply(ImageOptions.defaultOptions()).into((ImageView) helper.getView(R.id.iv_link));
            } else {
                setTitleTag(textView, "  " + title, resource);
                Glide.with(mContext).load(R.drawable.ic_ac_blue).into((ImageView) helper.getView(R.id.iv_link));
            }

            // Opens DynamicDetailActivity using the node's newsId under the same "newsId" key that
            // the news screens use.
            helper.getView(R.id.ctrl_link).setOnClickListener(v -> openDynamicDetail(contentNode, v));
        }
    }

    private void openDynamicDetail(ContentNode contentNode, View v) {
        Intent intent = new Intent(mContext, DynamicDetailActivity.class);
        intent.putExtra("newsId", contentNode.getNewsId());
        mContext.startActivity(intent);
    }

    /**
     * 绑定视频
     */
    public final void bindVideo(BaseViewHolder helper, Moments item) {
        ImageView imageView = helper.getView(R.id.iv_video_thumb);

        // Both URLs come from the first content node and are resolved to full URLs. The thumbnail
        // view loads from the video URL, while the image URL is only passed on to the preview
        // screen.
        String videoUrl = ApiUrls.getFullUrl(item.getImgUrlFormat().get(0).getVideoimgUrl());
        String imgUrl = ApiUrls.getFullUrl(item.getImgUrlFormat().get(0).getImgUrl());

        Glide.with(mContext).load(videoUrl).apply(ImageOptions.defaultOptions()).into(imageView);

        // Only the play icon starts the preview. The thumbnail itself has no click handler here.
        helper.getView(com.gartero.chat.R.id.iv_play).setOnClickListener(v -> openVideoPreview(videoUrl, imgUrl, v));
    }

    private void openVideoPreview(String videoUrl, String imageUrl, View v) {
        Intent intent = new Intent(mContext, VideoPreviewActivity.class);
        intent.putExtra("url", videoUrl);
        // The preview screen receives autoPlay set to true, along with the thumbnail URL, so it
        // can start playback as soon as it opens.
        intent.putExtra("autoPlay", true);
        intent.putExtra("thumbUrl", imageUrl);
        mContext.startActivity(intent);
    }

    /**
     * 构造ImagePreviewInfo列表（用于多图）
     */
    public final List<ImagePreviewInfo> buildGridPreviews(NineGridView nineGridView, List<ContentNode> imgUrlFormat) {
        // Produces one entry per child view of the grid, with bounds in global screen coordinates.
        // A null child keeps an empty Rect. URLs are read by the same index from imgUrlFormat, so
        // that list needs at least as many entries as the grid has children.
        List<ImagePreviewInfo> imagePreviews = new ArrayList<>();

        for (int i = 0; i < nineGridView.getChildCount(); i++) {
            View view = nineGridView.getChildAt(i);
            Rect bounds = new Rect();
            if (view != null) {
                ImageView itemImageView = (ImageView) view;
                itemImageView.getGlobalVisibleRect(bounds);
            }
            ImagePreviewInfo imagePreviewInfo = new ImagePreviewInfo();
            imagePreviewInfo.setBounds(bounds);
            // The raw imgUrl is stored here, without the full-URL resolution used when the images
            // were loaded.
            imagePreviewInfo.setUrl(imgUrlFormat.get(i).getImgUrl());
            imagePreviews.add(imagePreviewInfo);
        }
        return imagePreviews;
    }

    /**
     * 构造ImagePreviewInfo列表（用于单图）
     */
    public final List<ImagePreviewInfo> buildSinglePreviews(ImageView imageView, List<ContentNode> imgUrlFormat) {
        List<ImagePreviewInfo> imagePreviews = new ArrayList<>();

        // Produces one entry per content node, all sharing the single image view's visible
        // rectangle. For example, three nodes give three entries with identical bounds.
        for (int i = 0; i < imgUrlFormat.size(); i++) {
            Rect bounds = new Rect();
            imageView.getGlobalVisibleRect(bounds);
            ImagePreviewInfo imagePreviewInfo = new ImagePreviewInfo();
            imagePreviewInfo.setBounds(bounds);
            imagePreviewInfo.setUrl(imgUrlFormat.get(i).getImgUrl());
            imagePreviews.add(imagePreviewInfo);
        }
        return imagePreviews;
    }

    /**
     * 设置视频播放器
     */
    public final void setupVideoPlayer(StandardGSYVideoPlayer videoPlayer, Moments item, int positionId) {
        String sourceUrl = item.getImgUrlFormat().get(0).getVideoimgUrl();
        // Relative paths get ApiUrls.baseUrl prepended. Anything starting with "http", including
        // "https", is used as is. For example, "v/a.mp4" becomes baseUrl followed by "v/a.mp4".
        if (!sourceUrl.startsWith("http")) {
            sourceUrl = ApiUrls.baseUrl + sourceUrl;
        }

        // 隐藏返回按钮
        videoPlayer.getBackButton().setVisibility(View.GONE);

        videoPlayer.setUpLazy(sourceUrl, true, null, null, null);

        // The tag (the item's newsId as text) and the row position together identify this row's
        // player to the video library's list playback handling.
        videoPlayer.setPlayTag("" + item.getNewsId());
        videoPlayer.setPlayPosition(positionId);
        // The full-screen orientation follows the video's size. The player is not released when
        // audio focus is lost, and swipe gestures are turned off.
        videoPlayer.setAutoFullWithSize(true); // 按照视频大小全屏
        videoPlayer.setReleaseWhenLossAudio(false); // 失去音频焦点不释放
        videoPlayer.setIsTouchWiget(false); // 关闭触摸滑动

        // 全屏按钮
        videoPlayer.getFullscreenButton().setOnClickListener(v -> enterFullscreen(videoPlayer, v));
    }

    /**
     * Enters full screen on the adapter's Activity, using the player instance that was captured
     * when the button listener was set.
     */
    private void enterFullscreen(StandardGSYVideoPlayer videoPlayer, View v) {
        // 全屏播放
        videoPlayer.startWindowFullscreen(mContext, false, true);
    }

    public final void bindContent(BaseViewHolder helper, Moments item, int positionId) {
        // 用户信息
        helper.setText(com.gartero.chat.R.id.tv_name, item.getNickName());

        // The note title row is hidden when the title is empty, so rows without one take no space.
        String title = item.getTitle();
        if (TextUtils.isEmpty(title)) {
            helper.setGone(R.id.tv_note_title, true);
        } else {
            helper.setVisible(R.id.tv_note_title, true);
            helper.setText(R.id.tv_note_title, title);
        }

        // 内容文本
        ExpandTextView contentTextView = helper.getView(com.gartero.chat.R.id.tv_content);
        // Body text is hidden for articleType "1". For those items, openArticle treats newsInfo as
        // a url rather than text.
        if (!TextUtils.isEmpty(item.getNewsInfo()) && !TextUtils.equals("1", item.getArticleType())) {
            contentTextView.setVisibility(View.VISIBLE);
            contentTextView.setText(StringUtils.toPlainText(item.getNewsInfo()));
        } else {
            contentTextView.setVisibility(View.GONE);
        }

        // The rank badge is shown when pm parses to 10 or less. For example, "3" shows it, while
        // "11" or an empty pm hides it.
        if (!TextUtils.isEmpty(item.getPm()) && Integer.parseInt(item.getPm()) <= 10) {
            helper.setVisible(R.id.iv_rank_v, true);
        } else {
            helper.setGone(R.id.iv_rank_v, true);
        }

        // 时间
        helper.setText(R.id.tv_time, DateUtils2.formatSmartTimestamp(item.getAddTime()));

        // 头像
        Glide.with(mContext).load(ApiUrls.getFullUrl(item.getHeadImg()))
                .apply(ImageOptions.avatarOptions()).into((CircleImageView) helper.getView(com.gartero.chat.R.id.iv_avatar));

        // When auth info is present, the sign view formats it with the auth type, the value 23 and
        // a fixed fallback label. Without auth info, that same label is set as plain text.
        AuthInfoEntity authinfo = item.getAuthinfo();
        if (authinfo != null) {
            String signText = StringUtils.formatAuthInfo(authinfo);

            SignTextView signTextView = helper.getView(com.gartero.chat.R.id.tv_org);
            signTextView.setSignText(signText, authinfo.getAuthType(), 23, "未职业认证");

        } else {
            helper.setText(com.gartero.chat.R.id.tv_org, "未职业认证");
            helper.setVisible(com.gartero.chat.R.id.tv_org, true);
        }

        // 点赞和评论按钮
        TextView tvAction = helper.getView(R.id.tv_action);
        // The item's current like state is passed to the popup, so its like label matches whether
        // the user has already liked the post.
        tvAction.setOnClickListener(v -> onActionClick(tvAction, positionId, item, v));

        // 删除按钮
        if (item.getUuid().equals(UserInfo.getInstance().getUuid())) {
            // Delete is shown only when the post's uuid equals the signed-in user's uuid from
            // UserInfo. The listener below is attached in either case.
            helper.setVisible(R.id.tv_del, true);
        } else {
            helper.setGone(R.id.tv_del, true);
        }
        helper.getView(R.id.tv_del).setOnClickListener(v -> onDeleteClick(positionId, v));

        // 点赞和评论列表
        PraiseListView praiseListView = helper.getView(R.id.list_likes);
        RecyclerView commentListView = helper.getView(R.id.rv_common);

        // The like and comment container is shown if either list is non-empty. Each half and its
        // tag icon are then shown or hidden separately.
        if ((item.getLikesName() != null && !item.getLikesName().isEmpty()) ||
                (item.getCommentInfo() != null && !item.getCommentInfo().isEmpty())) {

            helper.getView(R.id.ctrl_like_comm).setVisibility(View.VISIBLE);

            // 处理点赞列表
            if (item.getLikesName() != null && !item.getLikesName().isEmpty()) {
                helper.getView(R.id.iv_like_tag).setVisibility(View.VISIBLE);
                praiseListView.setVisibility(View.VISIBLE);
                praiseListView.setDatas(item.getLikesName());
                // The clicked index points into the item's likes list and opens that liker's
                // profile.
                praiseListView.setOnItemClickListener(position -> openLikerProfile(item, position));
            } else {
                helper.getView(R.id.iv_like_tag).setVisibility(View.GONE);
                praiseListView.setVisibility(View.GONE);
            }

            // 处理评论列表
            if (item.getCommentInfo() != null && !item.getCommentInfo().isEmpty()) {
                helper.getView(R.id.iv_comm_tag).setVisibility(View.VISIBLE);
                commentListView.setVisibility(View.VISIBLE);
                // A new layout manager and a new comment adapter are set on every bind.
                commentListView.setLayoutManager(new LinearLayoutManager(mContext));
                showComments(commentListView, item.getCommentInfo(), positionId);
            } else {
                helper.getView(R.id.iv_comm_tag).setVisibility(View.GONE);
                commentListView.setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.ctrl_like_comm).setVisibility(View.GONE);
        }

        // Avatar, name and organization taps all open the same profile screen for the post's
        // author uuid.
        helper.getView(com.gartero.chat.R.id.iv_avatar).setOnClickListener(v -> openUserFromAvatar(item, v));
        helper.getView(com.gartero.chat.R.id.tv_name).setOnClickListener(v -> openUserFromName(item, v));
        helper.getView(com.gartero.chat.R.id.tv_org).setOnClickListener(v -> openUserFromOrg(item, v));
    }

    private void onActionClick(TextView tvAction, int positionPos, Moments item, View v) {
        showActionPopup(tvAction, positionPos, item.getIsLikes());
    }

    private void onDeleteClick(int positionPos, View v) {
        // Action 5 is delete, reported with -1 as gridViewPos because no image is involved.
        actionListener.onMomentsAction(5, positionPos, -1);
    }

    private void openLikerProfile(Moments item, int position) {
        Intent intent = new Intent(mContext, FriendCircleV2Activity.class);
        // position indexes getLikesName, so it must be within the list that was passed to setDatas
        // during bind.
        intent.putExtra("uuid", item.getLikesName().get(position).getUuid());
        mContext.startActivity(intent);
    }

    private void openUserFromOrg(Moments item, View v) {
        Intent intent = new Intent(mContext, FriendCircleV2Activity.class);
        intent.putExtra("uuid", item.getUuid());
        mContext.startActivity(intent);
    }

    private void openUserFromName(Moments item, View v) {
        Intent intent = new Intent(mContext, FriendCircleV2Activity.class);
        intent.putExtra("uuid", item.getUuid());
        mContext.startActivity(intent);
    }

    private void openUserFromAvatar(Moments item, View v) {
        Intent intent = new Intent(mContext, FriendCircleV2Activity.class);
        intent.putExtra("uuid", item.getUuid());
        mContext.startActivity(intent);
    }

    private void onLikeClick(int positionPos, PopupWindow mPop, View v) {
        // 点击赞
        actionListener.onMomentsAction(1, positionPos, 0);
        mPop.dismiss();
    }

    private void onCommentClick(int positionPos, PopupWindow mPop, View v) {
        // 点击评论
        if (!ChatUiUtils.ensureRealNameAuth(mContext)) {
            return;
        }
        actionListener.onMomentsAction(2, positionPos, 0);
        mPop.dismiss();
    }
}
