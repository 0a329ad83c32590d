/*
 * Binds Moments entries into rows of a multi-type list, choosing a layout per entry type and
 * filling in dates, text, images, videos and link cards. convert is the single entry point for
 * each row. For every non-placeholder row it first fills the date column and the optional body
 * text, then dispatches on the view type to one or more bind methods. The bind methods share the
 * Activity field for Glide loads, colours and resources, and attach click handlers that start
 * preview, video, web or news-detail screens from that Activity. The placeholder row instead
 * reports its clicks to the MomentsActionListener with its adapter position.
 */
package com.gartero.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.clinic.ContentNode;
import app.picture.CenteredImageSpan;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.common.PicturePreviewV2Activity;
import com.gartero.chat.activity.common.VideoPreviewActivity;
import com.gartero.chat.activity.find.NewsDetailActivity;
import com.gartero.chat.entity.Moments;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.NoScrollGridView;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import api.ApiUrls;

/**
 * The multi-item base reads each Moments entity's item type and inflates the layout registered for
 * it with addItemType.
 */
public class MomentsAdapter extends BaseMultiItemQuickAdapter<Moments, BaseViewHolder> {
    /**
     * Serves as the Glide scope, the source of drawables and colours, and the launcher for every
     * screen opened from a row.
     */
    public Activity activity;
    /**
     * Only the placeholder row calls this listener, through onMediaClick.
     */
    public MomentsActionListener listener;

    public MomentsAdapter(Activity activity, @Nullable List<Moments> data, MomentsActionListener listener) {
        super(data);
        this.activity = activity;
        this.listener = listener;

        // Placeholder row shown when there are no moments
        addItemType(-99, R.layout.item_my_moments_none);

        // A type needs a registered layout before rows of it are created. Types 3, 8 and 9 share
        // the link layout, so their bind methods decide which of its views show.
        addItemType(5, R.layout.item_my_moments_text);
        addItemType(3, R.layout.item_my_moments_link);
        addItemType(2, R.layout.item_my_moments_video);
        addItemType(1, R.layout.item_my_moments_image_multi);
        addItemType(4, R.layout.item_my_moments_image_single);
        addItemType(8, R.layout.item_my_moments_link);
        addItemType(9, R.layout.item_my_moments_link);

        // bindArticle reads iv_link_img, ctrl_link and the link title ids, so this layout must
        // carry them too.
        addItemType(10, R.layout.item_my_moments_article);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Moments item) {
        // Read once at bind time and captured by the placeholder click lambda, so the listener
        // gets the position the row had when it was bound.
        final int position = holder.getLayoutPosition();

        // Date and body text apply to every real row; the placeholder row gets only its click
        // handler below.
        if (-99 != holder.getItemViewType()) {
            bindDate(holder, item);

            // For articleType "1", newsInfo holds the address that openArticle sends to the web
            // view, so it is kept out of the body text.
            if (!TextUtils.isEmpty(item.getNewsInfo()) && !TextUtils.equals("1", item.getArticleType())) {
                TextView view = holder.getView(com.gartero.chat.R.id.tv_content);
                // Passed through StringUtils.toPlainText, the same way the article summaries below
                // treat a node's newsInfo.
                view.setText(StringUtils.toPlainText(item.getNewsInfo()));

                holder.setVisible(com.gartero.chat.R.id.tv_content, true);
            } else {
                // Views are recycled, so the text must be hidden explicitly or a previous row's
                // content would stay visible.
                holder.setGone(com.gartero.chat.R.id.tv_content, true);
            }
        }

        // Types 1, 4 and 5 also show the note title; every registered type has a case here.
        switch (holder.getItemViewType()) {
            case -99:
                // Forwards action 1 with the position captured above.
                holder.getView(R.id.iv_media).setOnClickListener(v -> onMediaClick(position, v));
                break;
            case 1:
                bindNote(holder, item);
                bindImages(holder, item);
                break;
            case 2:
                bindVideo(holder, item);
                break;
            case 3:
                bindShareLink(holder, item);
                break;
            case 4:
                bindNote(holder, item);
                bindSingleImage(holder, item, position);
                break;
            case 5:
                bindNote(holder, item);
                break;
            case 8:
                bindTopicShare(holder, item);
                break;
            case 9:
                bindArticleShare(holder, item);
                break;
            case 10:
                bindArticle(holder, item);
                break;
        }
    }

    /**
     * Fills the date column in one of two modes: a relative label, or a month and day shown
     * separately.
     */
    public final void bindDate(BaseViewHolder holder, Moments item) {
        String timeFormatStr = item.getTimeFormatStr();

        if (!TextUtils.isEmpty(timeFormatStr)) {
            // The three labels mean today, yesterday and the day before yesterday; any of them is
            // shown whole in tv_recent instead of being split.
            if (!TextUtils.equals("今天", timeFormatStr) && !TextUtils.equals("昨天", timeFormatStr) && !TextUtils.equals("前天", timeFormatStr)) {
                // Date given as "month-day"
                String[] strings = timeFormatStr.split("-");

                // For "3-15" this sets tv_month to "3月" (month 3) and tv_day to "15"; only the
                // first two parts of the split are used.
                holder.setText(R.id.tv_month, strings[0] + "月");
                holder.setText(R.id.tv_day, strings[1]);

                // Each branch sets all three views and hides the ones it does not use, so a
                // recycled row shows only one date style.
                holder.setGone(R.id.tv_recent, true);
                holder.setVisible(R.id.tv_day, true);
                holder.setVisible(R.id.tv_month, true);
            } else {
                holder.getView(R.id.tv_recent).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_recent, timeFormatStr);

                holder.setGone(R.id.tv_day, true);
                holder.setGone(R.id.tv_month, true);
            }
        } else {
            // setVisible(false) makes day and month invisible rather than gone, so they keep their
            // space while tv_recent collapses.
            holder.getView(R.id.tv_recent).setVisibility(View.GONE);
            holder.setVisible(R.id.tv_day, false);
            holder.setVisible(R.id.tv_month, false);
        }
    }

    /**
     * Shows the image count and up to four thumbnails, with one cover tap opening the whole set.
     */
    public final void bindImages(BaseViewHolder holder, Moments item) {
        if (item.getImgUrlFormat() != null) {
            // The count uses the full list size: seven images read "共7张" (7 images in total) even
            // though only four cells are drawn.
            holder.setText(R.id.tv_media_num, "共" + item.getImgUrlFormat().size() + "张");

            List<ContentNode> imageList;

            if (item.getImgUrlFormat().size() > 4) {
                // subList is a view over indexes 0 to 3 of the original list, so seven images give
                // the grid four entries.
                imageList = item.getImgUrlFormat().subList(0, 4);
            } else {
                imageList = item.getImgUrlFormat();
            }

            NoScrollGridView gridView = holder.getView(R.id.gv_images);
            // A new GridImageAdapter is made on every bind, so a recycled grid never keeps another
            // row's images.
            GridImageAdapter imageAdapter = new GridImageAdapter(activity, imageList, R.layout.item_grid_image_moments);
            gridView.setAdapter(imageAdapter);

            // The cover view takes the tap for the whole grid, and the preview receives the
            // complete list rather than the four shown.
            holder.getView(R.id.vCover).setOnClickListener(v -> previewPictures(item, v));
        }
    }

    public final void bindSingleImage(BaseViewHolder holder, Moments item, int position) {
        ImageView imageView = holder.getView(R.id.iv_media);

        // Runs only when exactly one image is present; otherwise no image load or click handler is
        // set.
        if (item.getImgUrlFormat() != null && item.getImgUrlFormat().size() == 1) {
            ContentNode url = item.getImgUrlFormat().get(0);

            // The path goes through ApiUrls.getFullUrl, as the other server image paths here do,
            // while share-link logos load as given.
            Glide.with(activity).load(ApiUrls.getFullUrl(url.getImgUrl())).apply(ImageOptions.defaultOptions()).into(imageView);

            imageView.setOnClickListener(v -> previewSingleImage(item, v));
        }
    }

    /**
     * Fills a link card from the first entry's share map; the title and the image each fall back
     * to the link URL.
     */
    public final void bindShareLink(BaseViewHolder holder, Moments item) {
        ImageView imageView = holder.getView(R.id.iv_link_img);
        TextView textView = holder.getView(R.id.tv_link_title_sub);
        // The link layout is shared with other types, so this row forces the subtitle visible,
        // caps it at two lines and hides the main title.
        textView.setVisibility(View.VISIBLE);
        textView.setMaxLines(2);
        ConstraintLayout controller = holder.getView(R.id.ctrl_link);
        holder.setGone(R.id.tv_link_title, true);

        Map<?, ?> shareMap = item.getImgUrlFormat().get(0).getShareInfo();

        String title;
        String imgUrl;

        final String url = (String) shareMap.get("url");

        // containsKey is used rather than a null check, so a present key with a null value still
        // gives a null title.
        if (shareMap.containsKey("title")) {
            title = (String) shareMap.get("title");
        } else {
            title = url;
        }

        if (shareMap.containsKey("logo")) {
            imgUrl = (String) shareMap.get("logo");
        } else {
            // Without a logo, the URL itself is handed to Glide as the image source.
            imgUrl = url;
        }

        // A resource adds a tag icon through setTagTitle and switches to the tag-link image
        // options.
        if (shareMap.containsKey("resource")) {
            final String resource = (String) shareMap.get("resource");

            // The two leading spaces give setTagTitle a character to cover with the icon and leave
            // one space as a gap.
            setTagTitle(textView, "  " + title, resource);

            Glide.with(activity).load(imgUrl).apply(ImageOptions.tagLinkOptions()).into(imageView);
        } else {
            textView.setText(title);

            Glide.with(activity).load(imgUrl).apply(ImageOptions.defaultOptions()).into(imageView);
        }

        // url and title are captured at bind time for the web view screen.
        controller.setOnClickListener(v -> openWebPage(url, title, v));
    }

    /**
     * Marks the row as shared from an article, then shows the article's title, its summary and a
     * play badge.
     */
    public final void bindArticleShare(BaseViewHolder holder, Moments item) {
        ImageView imageView = holder.getView(R.id.iv_link_img);
        holder.setVisible(R.id.v_divider_link_dynamic, true);
        holder.setVisible(R.id.tv_source_dynamic, true);
        holder.setText(R.id.tv_source_dynamic, "来自文章分享");

        String hasVideo = item.getHasVideo();

        if (item.getImgUrlFormat() != null && item.getImgUrlFormat().size() > 0) {
            ContentNode node = item.getImgUrlFormat().get(0);

            // The summary falls back in order: mani, then the plain text of newsInfo, then the
            // default "shared an article".
            String tip = "分享了文章";

            if (!TextUtils.isEmpty(node.getMani())) {
                tip = node.getMani();
            } else if (!TextUtils.isEmpty(node.getNewsInfo())) {
                tip = StringUtils.toPlainText(node.getNewsInfo());
            }

            holder.setText(R.id.tv_link_title_sub, tip);
            holder.setText(R.id.tv_link_title, node.getTitle());

            holder.setVisible(R.id.tv_link_title_sub, true);
            holder.setVisible(R.id.tv_link_title, true);

            Glide.with(activity).load(ApiUrls.getFullUrl(node.getImgUrl())).apply(ImageOptions.defaultOptions()).into(imageView);

            // Only the exact string "1" shows the play badge; null or any other value hides it.
            if ("1".equals(hasVideo)) {
                holder.setVisible(com.gartero.chat.R.id.iv_play, true);
            } else {
                holder.setGone(com.gartero.chat.R.id.iv_play, true);
            }
        } else {
            // With no content node, the play badge is the only view this method changes.
            holder.setGone(com.gartero.chat.R.id.iv_play, true);
        }
    }

    /**
     * Marks the row as coming from a topic circle and shows either a plain subtitle with the
     * node's image, or a tagged subtitle with a bundled icon.
     */
    public final void bindTopicShare(BaseViewHolder holder, Moments item) {
        ImageView imageView = holder.getView(R.id.iv_link_img);
        TextView tv_link_title_sub = holder.getView(R.id.tv_link_title_sub);

        holder.setGone(R.id.tv_link_title, true);
        holder.setVisible(R.id.v_divider_link_dynamic, true);
        holder.setVisible(R.id.tv_source_dynamic, true);
        holder.setText(R.id.tv_source_dynamic, "来自话题圈");

        if (item.getImgUrlFormat() != null && item.getImgUrlFormat().size() > 0) {
            ContentNode node = item.getImgUrlFormat().get(0);

            String title = node.getTitle();
            final String resource = node.getResource();

            if (TextUtils.isEmpty(title)) {
                // An empty or null title becomes "shared a picture".
                title = "分享了图片";
            }

            // With no resource, the row shows plain text and the node's server image. With a
            // resource, it shows dark text, a tag icon before the title and the ic_ac_blue
            // drawable instead.
            if (TextUtils.isEmpty(resource)) {
                holder.setText(R.id.tv_link_title_sub, title);
                holder.setVisible(R.id.tv_link_title_sub, true);

                Glide.with(activity).load(ApiUrls.getFullUrl(node.getImgUrl())).apply(ImageOptions.topicOptions()).into(imageView);
            } else {
                holder.setVisible(R.id.tv_link_title_sub, true);
                holder.setTextColor(R.id.tv_link_title_sub, activity.getColor(R.color.text_dark));
                setTagTitle(tv_link_title_sub, "  " + title, resource);

                Glide.with(activity).load(R.drawable.ic_ac_blue).into((ImageView) holder.getView(R.id.iv_link_img));
            }
        }
    }

    /**
     * Replaces the first character of text with an icon for resource. text must be non-empty; a
     * resource other than activity, meeting, recruit or naxin shows the text alone. The text is
     * set during the bind, so a later bind of this view replaces it in order.
     */
    public final void setTagTitle(TextView inputText, String text, String resource) {
        // Replaces the leading character of the text with a tag icon chosen by resource type
        SpannableString spannableString = new SpannableString(text);
        // Stays null for a null or unknown resource, which sends the method down the plain-text
        // path, since TextUtils.equals accepts null.
        Drawable drawable = null;

        if (TextUtils.equals("activity", resource)) {
            drawable = activity.getResources().getDrawable(R.drawable.ic_tag_activity);
        } else if (TextUtils.equals("meeting", resource)) {
            drawable = activity.getResources().getDrawable(R.drawable.ic_tag_meeting);
        } else if (TextUtils.equals("recruit", resource)) {
            drawable = activity.getResources().getDrawable(R.drawable.ic_tag_recruit);
        } else if (TextUtils.equals("naxin", resource)) {
            drawable = activity.getResources().getDrawable(R.drawable.ic_tag_naxin);
        }
        if (drawable == null) {
            inputText.setText(text);
            return;
        }

        // A Drawable draws at zero size until its bounds are set, so the intrinsic size is applied
        // before the span uses it.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);

        // The span covers index 0 only, so the icon replaces exactly one character of the text.
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        inputText.setText(spannableString);
    }

    /**
     * The thumbnail comes from imgUrl, while getVideoimgUrl supplies the address passed on as the
     * playable URL.
     */
    public final void bindVideo(BaseViewHolder holder, Moments item) {
        ImageView imageView = holder.getView(R.id.iv_video_thumb);

        final String videoUrl = ApiUrls.getFullUrl(item.getImgUrlFormat().get(0).getVideoimgUrl());
        final String cover = ApiUrls.getFullUrl(item.getImgUrlFormat().get(0).getImgUrl());

        Glide.with(activity).load(cover).apply(ImageOptions.defaultOptions()).into(imageView);

        // Only the play icon is clickable; both URLs are resolved once at bind time and captured.
        holder.getView(com.gartero.chat.R.id.iv_play).setOnClickListener(v -> playVideo(videoUrl, cover, v));
    }

    /**
     * Shows the first node's title, summary and optional image, and routes taps by articleType
     * through openArticle.
     */
    public final void bindArticle(BaseViewHolder holder, Moments item) {
        ImageView imageView = holder.getView(R.id.iv_link_img);
        final String hasVideo = item.getHasVideo();

        if (item.getImgUrlFormat() != null && item.getImgUrlFormat().size() > 0) {
            ContentNode node = item.getImgUrlFormat().get(0);

            // Starts empty rather than with a default tip, so a node with neither mani nor
            // newsInfo shows a blank summary.
            String summary = "";

            if (!TextUtils.isEmpty(node.getMani())) {
                summary = node.getMani();
            } else if (!TextUtils.isEmpty(node.getNewsInfo())) {
                summary = StringUtils.toPlainText(node.getNewsInfo());
            }

            holder.setText(R.id.tv_link_title_sub, summary);
            holder.setText(R.id.tv_link_title, node.getTitle());

            holder.setVisible(R.id.tv_link_title_sub, true);
            holder.setVisible(R.id.tv_link_title, true);

            // VISIBLE must be set again in the else branch because a recycled row may have been
            // hidden here.
            if (TextUtils.isEmpty(node.getImgUrl())) {
                imageView.setVisibility(View.GONE);
            } else {
                Glide.with(activity).load(ApiUrls.getFullUrl(node.getImgUrl())).apply(ImageOptions.defaultOptions()).into(imageView);

                imageView.setVisibility(View.VISIBLE);
            }

            // Both objects are captured, so openArticle can read articleType and newsInfo from the
            // moment and newsId from the node.
            holder.getView(R.id.ctrl_link).setOnClickListener(v -> openArticle(item, node, v));

            if ("1".equals(hasVideo)) {
                holder.setVisible(com.gartero.chat.R.id.iv_play, true);
            } else {
                holder.setGone(com.gartero.chat.R.id.iv_play, true);
            }
        } else {
            holder.setGone(com.gartero.chat.R.id.iv_play, true);
        }
    }

    /**
     * Hides the title view when the title is null or empty, so a recycled row does not keep an old
     * title.
     */
    public final void bindNote(BaseViewHolder holder, Moments item) {
        String title = item.getTitle();

        if (TextUtils.isEmpty(title)) {
            holder.setGone(R.id.tv_note_title, true);
        } else {
            holder.setVisible(R.id.tv_note_title, true);
            holder.setText(R.id.tv_note_title, title);
        }
    }

    /**
     * The clicked view is ignored; only action 1 and the bound position reach the listener.
     */
    private void onMediaClick(int position, View view) {
        listener.onItemAction(1, position);
    }

    /**
     * articleType "1" opens newsInfo as a URL in the web view; any other value opens the news
     * detail screen by newsId.
     */
    private void openArticle(Moments moments, ContentNode contentNode, View v) {
        if (TextUtils.equals("1", moments.getArticleType())) {
            Intent intent = new Intent(activity, MyWebViewActivity.class);
            intent.putExtra("url", moments.getNewsInfo());
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, NewsDetailActivity.class);
            intent.putExtra("newsId", contentNode.getNewsId());
            activity.startActivity(intent);
        }
    }

    private void previewPictures(Moments moments, View v) {
        Intent intent = new Intent(activity, PicturePreviewV2Activity.class);
        // The cast requires the list's runtime class to be Serializable before it can go into the
        // Intent.
        intent.putExtra("list", (Serializable) moments.getImgUrlFormat());
        activity.startActivity(intent);
    }

    /**
     * Same launch as previewPictures; for a single-image row the list holds that one image.
     */
    private void previewSingleImage(Moments moments, View v) {
        Intent intent = new Intent(activity, PicturePreviewV2Activity.class);
        intent.putExtra("list", (Serializable) moments.getImgUrlFormat());
        activity.startActivity(intent);
    }

    private void openWebPage(String url, String title, View v) {
        Intent intent = new Intent(activity, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * Sends the playable URL, the row's cover as thumbUrl and autoPlay set to true.
     */
    private void playVideo(String videoUrl, String cover, View v) {
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putExtra("url", videoUrl);
        intent.putExtra("autoPlay", true);
        intent.putExtra("thumbUrl", cover);

        activity.startActivity(intent);
    }

    /**
     * Callback to the host screen, with an action code and an adapter position.
     */
    public interface MomentsActionListener {
        void onItemAction(int action, int position);
    }
}
