/*
 * Renders person cards in two layouts, type 1 vertical and type 2 horizontal, which share avatar,
 * name, fan count, title and a follow button. Tapping the avatar opens FriendHomeActivity with the
 * person's uuid. Tapping the follow button reports the row's item type, position and requested
 * change to the OnFollowClickListener given through setListener. Horizontal cards also show an
 * authentication category, company, post count and an introduction led by an inline icon.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.friend.FriendHomeActivity;
import com.gartero.chat.entity.PersonEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.widget.VerticalImageSpan;

import java.util.List;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

public class PersonAdapter extends BaseMultiItemQuickAdapter<PersonEntity, BaseViewHolder> {

    public Context context;
    public OnFollowClickListener listener;

    public PersonAdapter(List<PersonEntity> persons, Context context) {
        super(persons);
        this.context = context;
        // Type 1 uses the vertical layout and type 2 the horizontal one. Each PersonEntity's item
        // type chooses between them.
        addItemType(1, R.layout.item_person_vertical);
        addItemType(2, R.layout.item_person_horizontal);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder holder, PersonEntity entity) {

        // This hides the follow button on the signed-in user's own card. TextUtils.equals treats
        // two nulls as equal, so a card without a uuid is also hidden when the current user's uuid
        // is null.
        if (TextUtils.equals(UserInfo.getInstance().getUuid(), entity.getUuid())) {
            holder.setVisible(R.id.btn_attrent, false);
        } else {
            holder.setVisible(R.id.btn_attrent, true);
        }

        ImageView ivAvatar = holder.getView(com.gartero.chat.R.id.iv_avatar);
        // A new listener is attached on every bind and captures this entity, so a recycled view
        // opens the person it currently shows.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FriendHomeActivity.class);
                intent.putExtra("uuid", entity.getUuid());
                context.startActivity(intent);
            }
        });

        Button btnFollow = holder.getView(R.id.btn_attrent);

        btnFollow.setOnClickListener(null);

        // Only an isLike of exactly "1" counts as followed. A null or any other value shows the
        // +关注 prompt, and a tap then passes 1.
        if (entity.getIsLike() != null && entity.getIsLike().equals("1")) {
            btnFollow.setText("已关注");
            btnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends -1 to ask for an unfollow. The position is read when the tap happens,
                    // so it reflects moves since the bind. A listener must be set before any tap
                    // reaches here.
                    listener.onFollowChanged(holder.getItemViewType(), holder.getLayoutPosition(), -1);
                }
            });
        } else {
            btnFollow.setText("+关注");
            btnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFollowChanged(holder.getItemViewType(), holder.getLayoutPosition(), 1);
                }
            });
        }

        // Any exception thrown while starting the Glide load is swallowed, and the avatar keeps
        // whatever it showed before.
        try {
            com.bumptech.glide.Glide.with(context).load(entity.getLogo()).apply(ImageOptions.defaultOptions()).into(ivAvatar);
        } catch (Exception ignored) {
        }

        TextView tvName = holder.getView(com.gartero.chat.R.id.tv_name);
        tvName.setText(entity.getTitle());

        TextView tvFansNum = holder.getView(R.id.tv_fans_num);
        tvFansNum.setText("粉丝:" + entity.getLikeCount());

        TextView tvTitle = holder.getView(R.id.text_e);
        try {
            // A missing title or subject becomes an empty string, and a null authinfo falls into
            // the catch, which blanks the text. For example, title "X" and subject "Y" give "X  Y"
            // with two spaces.
            String hospitalTitle = entity.getAuthinfo().getHostTitleName() == null ? "" : entity.getAuthinfo().getHostTitleName();
            String departmentName = entity.getAuthinfo().getSubjectName() == null ? "" : entity.getAuthinfo().getSubjectName();

            tvTitle.setText(hospitalTitle + "  " + departmentName);

        } catch (Exception e) {
            tvTitle.setText("");
        }

        // Trimming makes the two-space separator alone count as empty, so a card with neither part
        // removes the view entirely.
        if (TextUtils.isEmpty(tvTitle.getText().toString().trim())) {
            holder.setGone(R.id.text_e, true);
        } else {
            holder.setGone(R.id.text_e, false);
        }

        // Vertical cards of type 1 stop here. Every other type goes on to fill the extra
        // horizontal fields.
        if (holder.getItemViewType() != 1) {
            try {
                String authType = entity.getAuthinfo().getAuthType();
                // authType "1" through "5" map to indexes 0 through 4. Anything else keeps -1,
                // which the second switch shows as 未认证. A null authinfo or authType throws, and
                // the catch shows the same label.
                int auth = -1;
                switch (authType) {
                    case "1": {
                        auth = 0;
                        break;
                    }
                    case "2": {
                        auth = 1;
                        break;
                    }
                    case "3": {
                        auth = 2;
                        break;
                    }
                    case "4": {
                        auth = 3;
                        break;
                    }
                    case "5": {
                        auth = 4;
                        break;
                    }
                }
                switch (auth) {
                    case 0: {//医务
                        TextView tvWorkType = holder.getView(R.id.tv_work_type);
                        tvWorkType.setText("医务");
                        break;
                    }
                    case 1: {//医药健康
                        TextView tvWorkType = holder.getView(R.id.tv_work_type);
                        tvWorkType.setText("医药健康");
                        break;
                    }
                    case 2: {//实名
                        TextView tvWorkType = holder.getView(R.id.tv_work_type);
                        tvWorkType.setText("实名");
                        break;
                    }
                    case 3: {//协会
                        TextView tvWorkType = holder.getView(R.id.tv_work_type);
                        tvWorkType.setText("协会");
                        break;
                    }
                    case 4: {//学校
                        TextView tvWorkType = holder.getView(R.id.tv_work_type);
                        tvWorkType.setText("学校");
                        break;
                    }
                    default: {
                        TextView tvWorkType = holder.getView(R.id.tv_work_type);
                        tvWorkType.setText("未认证");
                        break;
                    }
                }
            } catch (Exception e) {
                TextView tvWorkType = holder.getView(R.id.tv_work_type);
                tvWorkType.setText("未认证");
            }

            // A null authinfo throws here, and the catch clears the hospital text so a recycled
            // card does not keep the old company.
            try {
                TextView tvHospital = holder.getView(R.id.tv_hospital);
                tvHospital.setText(entity.getAuthinfo().getCompName());
            } catch (Exception e) {
                TextView tvHospital = holder.getView(R.id.tv_hospital);
                tvHospital.setText("");
            }

            TextView tvDynamicNum = holder.getView(R.id.tv_dynamic_num);
            tvDynamicNum.setText("动态:" + entity.getTopicCount());

            // A null introduction is shown as 无.
            String mani = entity.getMani() == null ? "无" : entity.getMani();
            // The single space only holds the icon span, whose bounds are the drawable's intrinsic
            // size. The introduction is then appended after two spaces, so the icon always leads
            // the text.
            SpannableString spannableString = new SpannableString(" ");
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_intro_person);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);
            spannableString.setSpan(verticalImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView tvIntro = holder.getView(R.id.tv_intro);
            tvIntro.setText(spannableString);
            tvIntro.append("  " + mani);
        }
    }

    public OnFollowClickListener getListener() {
        return listener;
    }

    public void setListener(OnFollowClickListener listener) {
        this.listener = listener;
    }

    /**
     * itemType is the row's view type and position its layout position at tap time. follow is 1 to
     * follow or -1 to unfollow.
     */
    public interface OnFollowClickListener {
        void onFollowChanged(int itemType, int position, int follow);
    }
}
