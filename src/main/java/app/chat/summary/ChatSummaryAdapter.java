/*
 * Binds a chat summary list, where each entity's type picks a row: types 1, 3, 5 and 4 share one
 * bubble layout for text, image, video and voice, and -99 uses a time-divider layout. For bubble
 * rows, convert first calls bindBubble, which picks the sender side, loads the avatar and shows
 * only the sub-view the type needs. convert then fills that sub-view and the row's time label.
 * Image and video rows open preview screens through the held Activity, which is also the Glide and
 * resource context.
 */
package app.chat.summary;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.PicturePreviewV2Activity;
import com.gartero.chat.activity.common.VideoPreviewActivity;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.MdtSummaryChatMsgEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.StringUtils;

import androidx.annotation.NonNull;

import java.util.List;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import api.ApiUrls;

public class ChatSummaryAdapter extends BaseMultiItemQuickAdapter<MdtSummaryChatMsgEntity, BaseViewHolder> {

    /**
     * Serves as Glide's context, the source of colors and the starter of preview screens, so it
     * must be non-null before any row binds.
     */
    public Activity activity;

    public ChatSummaryAdapter(List<MdtSummaryChatMsgEntity> data, Activity activity) {
        super(data);
        this. activity = activity;
        // All four message types reuse the text layout, and bindBubble toggles its views per type.
        addItemType(1, R.layout.item_chat_summary_text);                // 文字
        addItemType(3, R.layout.item_chat_summary_text);                // 图片
        addItemType(5, R.layout.item_chat_summary_text);                // 视频
        addItemType(4, R.layout.item_chat_summary_text);                // 语音
        addItemType(-99, R.layout.item_chat_summary_time);              // 时间
    }

    private void playVideo(MdtSummaryChatMsgEntity item, View view) {
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putExtra("url", item.getVideoPath());
        intent.putExtra("autoPlay", true);
        intent.putExtra("thumbUrl", item.getSnapshotPath());
        activity.startActivity(intent);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MdtSummaryChatMsgEntity item) {
        // A row is the user's own when the message uuid equals the logged-in uuid, and this flag
        // drives avatar side, alignment, nickname and bubble colors.
        boolean self = TextUtils.equals(UserInfo.getInstance().getUuid(), item.getUuid());

        // Time-divider rows (-99) skip bubble setup, since their layout holds only the time label.
        if (holder.getItemViewType() == 1
                || holder.getItemViewType() == 3
                || holder.getItemViewType() == 5
                || holder.getItemViewType() == 4
        ) {
            // bindBubble runs first so a recycled holder has its views reset for the current type
            // before content is filled in.
            bindBubble(holder, item, self);
            LinearLayout contentLayout = holder.getView(R.id.ll_content);
            // Both branches set gravity because holders are reused, so setting only one side would
            // leave a row aligned like its previous item.
            if(self) {
                contentLayout.setGravity(Gravity.END);
            } else {
                contentLayout.setGravity(Gravity.START);
                holder.setText(R.id.tv_nickname, item.getNickName());
            }

            // 时间设置
            if(!TextUtils.isEmpty(item.getTimeFormat())) {
                holder.setVisible(R.id.tv_time, true);
                holder.setText(R.id.tv_time, item.getTimeFormat());
            } else {
                holder.setGone(R.id.tv_time, true);
            }
        }

        switch (holder.getItemViewType()) {
            case -99:
                // Divider rows format the item timestamp, read as seconds, into a short date-time
                // string.
                holder.setText(R.id.tv_time, DateUtils2.formatShortDateTimeFromSeconds(item.getTimestamp()));
                break;
            case 1: // 文字
                holder.setText(R.id.tv_text, StringUtils.formatText(activity, item.getText()));
                break;
            case 3:     // 图片
                // The thumbnail loads from the full URL built from the stored path, while the
                // preview screen receives the raw path.
                com.bumptech.glide.Glide.with(activity)
                        .load(ApiUrls.getFullUrl(item.getImagePath()))
                        .into((ImageView) holder.getView(R.id.iv_image));
                // The listener is replaced on every bind, so a click opens the item now in this
                // row, not one bound earlier.
                holder.getView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = PicturePreviewV2Activity.createIntent(activity, item.getImagePath());
                        activity.startActivity(intent);
                    }
                });
                break;
            case 5:     // 视频
                com.bumptech.glide.Glide.with(activity)
                        .load(ApiUrls.getFullUrl(item.getSnapshotPath()))
                        .into((ImageView) holder.getView(R.id.iv_image));
                // The play icon and the thumbnail both open VideoPreviewActivity with the same
                // url, autoPlay and thumbUrl extras.
                holder.getView(com.gartero.chat.R.id.iv_play).setOnClickListener(vView -> playVideo(item, vView));
                holder.getView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, VideoPreviewActivity.class);
                        intent.putExtra("url", item.getVideoPath());
                        intent.putExtra("autoPlay", true);
                        intent.putExtra("thumbUrl", item.getSnapshotPath());
                        activity.startActivity(intent);
                    }
                });
                break;
            case 4:     // 语音
                bindAudio(item);
                // For example, a duration of 12 displays as 12".
                holder.setText(R.id.audio_time_tv, item.getDuration() + "\"");
                break;
        }

    }

    public final void bindAudio(MdtSummaryChatMsgEntity item) {
    }

    /**
     * setVisible(false) makes a view invisible but keeps its space, while setGone removes it, so
     * the hidden avatar still holds its slot.
     */
    public final void bindBubble(BaseViewHolder holder, MdtSummaryChatMsgEntity item, boolean self) {
        holder.setVisible(R.id.iv_avatar_left, !self);
        holder.setVisible(R.id.iv_avatar_right, self);
        if (self) {
            holder.setGone(R.id.tv_nickname, true);
            com.bumptech.glide.Glide.with(activity)
                    .load(ApiUrls.getFullUrl(item.getFaceUrl()))
                    .into((CircleImageView) holder.getView(R.id.iv_avatar_right));
        } else {
            holder.setVisible(R.id.tv_nickname, true);
            com.bumptech.glide.Glide.with(activity)
                    .load(ApiUrls.getFullUrl(item.getFaceUrl()))
                    .into((CircleImageView) holder.getView(R.id.iv_avatar_left));
        }

        // Each case sets tv_text, ctrl_media and rl_audio explicitly, so a reused holder keeps no
        // view from another type.
        switch (holder.getItemViewType()) {
            case 1: // 文字
                holder.setVisible(R.id.tv_text, true);
                holder.setGone(R.id.ctrl_media, true);
                holder.setGone(R.id.rl_audio, true);

                // Own messages get the accent background with white text, and others get the light
                // background with dark text.
                if(self) {
                    holder.setBackgroundResource(R.id.tv_text, R.drawable.shape_accent_r0777);
                    holder.setTextColor(R.id.tv_text, activity.getColor(R.color.white));
                } else {
                    holder.setBackgroundResource(R.id.tv_text, R.drawable.shape_f5f6f8_r0777);
                    holder.setTextColor(R.id.tv_text, activity.getColor(R.color.text_dark));
                }
                break;
            case 3:     // 图片
                holder.setGone(R.id.tv_text, true);
                holder.setVisible(R.id.ctrl_media, true);
                // The play icon overlays the shared media view and shows only for videos.
                holder.setGone(com.gartero.chat.R.id.iv_play, true);
                holder.setGone(R.id.rl_audio, true);
                break;
            case 5:     // 视频
                holder.setGone(R.id.tv_text, true);
                holder.setVisible(R.id.ctrl_media, true);
                holder.setVisible(com.gartero.chat.R.id.iv_play, true);
                holder.setGone(R.id.rl_audio, true);
                break;
            case 4:     // 语音
                LinearLayout audioContentLayout = holder.getView(R.id.audio_content_ll);
                holder.setGone(R.id.tv_text, true);
                holder.setGone(R.id.ctrl_media, true);
                holder.setVisible(R.id.rl_audio, true);
                // Fresh params are built on every bind because addRule accumulates, so reused
                // params could keep an old LEFT or RIGHT rule. The margins are raw pixels, 24 on
                // the sender's side.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                if(self) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.rightMargin = 24;
                    holder.setBackgroundResource(R.id.rl_audio, R.drawable.shape_accent_r0777);
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.leftMargin = 24;
                    holder.setBackgroundResource(R.id.rl_audio, R.drawable.shape_f5f6f8_r0777);
                }
                audioContentLayout.setLayoutParams(layoutParams);
                break;
        }
    }

}
