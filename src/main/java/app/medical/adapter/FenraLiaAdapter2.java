/*
 * Renders case records as rows with name, gender, age, date, avatar, status tag, competition line
 * and a horizontal label strip, and supports paging through LoadMoreModule. Row buttons depend on
 * two pieces of adapter state. One is selectMode, toggled through setSelectMode, which rebinds
 * every row. The other is the integer mode fixed at construction, whose checks in convert run
 * after the select-mode block and so override it. convert also records the last bound name view
 * and a spannable of its name, which insertIcon later decorates, and check state lives on each
 * entity and changes only through a user press.
 */
package app.medical.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.mcase.MedicalShareDetailThreeActivity;
import com.gartero.chat.adapter.FenraLiaLabelAdapter;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.FenraLiaEntity;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.VerticalImageSpanV2;

import api.ApiUrls;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FenraLiaAdapter2 extends BaseQuickAdapter<FenraLiaEntity, BaseViewHolder> implements LoadMoreModule {
    public String keyword = null;
    public String tag;
    public String extra;
    public Drawable placeholder = null;
    public Activity activity;

    /**
     * 显示模式，决定编辑、更多和选中状态按钮的显示
     */
    public int mode;

    public FenraLiaAdapter2(@Nullable List<FenraLiaEntity> data, int mode, Activity activity) {
        super(R.layout.item_medical_case, data);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, FenraLiaEntity item) {
        CheckBox cb_check = helper.getView(R.id.cb_check_item);
        // Stored in a field, so after binding it points at whichever row was bound last;
        // insertIcon and the keyword highlight both write to it.
        nameView = helper.getView(R.id.tv_mcase_name);
        int sexId = R.drawable.avatar_man_on;
        // Sex code "2" picks the female default avatar and label; any other value, null included,
        // falls back to male.
        if ("2".equals(item.getSex())) {
            sexId = R.drawable.avatar_woman_on;
            helper.setText(R.id.tv_gender, "女");
        } else {
            helper.setText(R.id.tv_gender, "男");
        }

        helper.setText(R.id.tv_mcase_name, item.getRealName());
        // The stored add time is in seconds and the formatter takes milliseconds, e.g. 90 becomes
        // 90000.
        helper.setText(R.id.tv_date_item, DateUtils2.formatSlashDate(item.getAddTime() * 1000L));
        helper.setText(R.id.tv_age, item.getAge());


        // With no head image, the sex-specific drawable chosen above is loaded; otherwise the
        // remote image loads with a generic placeholder shown meanwhile.
        if (TextUtils.isEmpty(item.getHeadImg())) {
            //使用默认头像
            Glide.with(activity).load(sexId).into((CircleImageView) helper.getView(R.id.iv_avatar_item));
        } else {
            Glide.with(activity).load(ApiUrls.getFullUrl(item.getHeadImg())).placeholder(R.drawable.headimg).into((CircleImageView) helper.getView(R.id.iv_avatar_item));
        }

        titleSpannable = new SpannableString(item.getRealName());
        // The tag starts hidden on every bind so a recycled row never keeps a previous item's tag;
        // each branch below shows it again only when it applies.
        helper.setGone(R.id.tv_tag, true);
        // Competition data takes precedence over the open flag. A non-empty match list whose first
        // status is 1 to 4 shows the entry tag, and any other status leaves it hidden. Only
        // without matches does isOpen "1" show the share tag.
        if (item.getMatchList() != null && item.getMatchList().size() > 0) {
            String status = item.getMatchList().get(0).getStatus();
            if (TextUtils.equals("1", status) ||
                    TextUtils.equals("2", status) ||
                    TextUtils.equals("3", status) ||
                    TextUtils.equals("4", status)) {
                helper.setText(R.id.tv_tag, "参赛");
                helper.setBackgroundResource(R.id.tv_tag, R.drawable.shape_e5ad54_lt_rb_r8);
                helper.setVisible(R.id.tv_tag, true);
            }
        } else if (TextUtils.equals("0", item.getIsOpen())) {
            //私密
            helper.setGone(R.id.tv_tag, true);
        } else if (TextUtils.equals("1", item.getIsOpen())) {
            helper.setText(R.id.tv_tag, "分享");
            helper.setBackgroundResource(R.id.tv_tag, R.drawable.shape_blue_7671f8_lt_rb_r8);
            helper.setVisible(R.id.tv_tag, true);
        }

        // The competition line reads the first match only: status "3" gets the already-joined
        // prefix, and anything else, null included, gets the currently-joining one.
        if (item.getMatchList() != null && item.getMatchList().size() > 0) {
            helper.setGone(R.id.ll_tag, false);
            if (item.getMatchList().get(0).getStatus() != null && item.getMatchList().get(0).getStatus().equals("3")) {
                helper.setText(R.id.tv_comp_name, "已参加" + item.getMatchList().get(0).getName());
            } else {
                helper.setText(R.id.tv_comp_name, "正在参加" + item.getMatchList().get(0).getName());
            }
        } else {
            helper.setGone(R.id.ll_tag, true);
        }

        // When a keyword is set, the name view's text is replaced by the entity's title with the
        // keyword in the accent colour.
        if (!TextUtils.isEmpty(keyword)) {
            int color = ContextCompat.getColor(helper.itemView.getContext(), R.color.colorAccent);
            SpannableString spannableString = StringUtils.highlightKeyword(item.getTitle(), keyword, color);
            nameView.setText(spannableString);
        }


        // Rows with labels get a fresh horizontal label adapter on each bind and hide the show-all
        // icon. Both a label tap and a tap on the strip open the detail screen with the item's
        // newsId and id under request code 1, so the Activity can react in onActivityResult.
        if (item.getLabelsId() != null && item.getLabelsId().size() > 0) {
            helper.setGone(R.id.iv_show_all, true);
            helper.setVisible(R.id.rv_label, true);
            RecyclerView rv_label = helper.getView(R.id.rv_label);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            rv_label.setLayoutManager(layoutManager);
            FenraLiaLabelAdapter adapter = new FenraLiaLabelAdapter(item.getLabelsId());
            rv_label.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    activity.startActivityForResult(new Intent(activity, MedicalShareDetailThreeActivity.class).putExtra("newsId", item.getNewsId()).putExtra("id", item.getId()), 1);
                }
            });

            rv_label.setOnClickListener((View v) -> {
                activity.startActivityForResult(new Intent(activity, MedicalShareDetailThreeActivity.class).putExtra("newsId", item.getNewsId()).putExtra("id", item.getId()), 1);
            });
        } else {
            helper.setGone(R.id.rv_label, true);
            helper.setGone(R.id.iv_show_all, false);
        }


        // The checkbox is set before the new listener is attached, so any callback from this call
        // reaches the recycled row's previous listener, which setItemChecked ignores because the
        // box isn't pressed.
        cb_check.setChecked(item.isChecked());
        // In select mode the more button gives way to the checkbox and the edit button, except in
        // mode 5, which never shows edit; outside select mode only more is shown.
        if (selectMode) {
            helper.setGone(R.id.iv_more_action, true);
            helper.setVisible(R.id.cb_check_item, true);
            if (this.mode == 5) {
                helper.setGone(R.id.iv_edit_item, true);
            } else {
                helper.setVisible(R.id.iv_edit_item, true);
            }
        } else {
            helper.setVisible(R.id.iv_more_action, true);
            helper.setGone(R.id.cb_check_item, true);
            helper.setGone(R.id.iv_edit_item, true);
        }

        cb_check.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            setItemChecked(item, buttonView, isChecked);
        });

        // Modes 6, 7 and 8 show a selection icon mirroring the entity's checked flag and make more
        // invisible; this runs after the select-mode block, so it wins.
        if (mode == 6 || mode == 7 || mode == 8) {
            helper.setVisible(R.id.iv_selected_status, true);
            helper.setVisible(R.id.iv_more_action, false);
            if (item.isChecked()) {
                helper.setImageResource(R.id.iv_selected_status, R.drawable.check_box_selected);
            } else {
                helper.setImageResource(R.id.iv_selected_status, R.drawable.check_box_unselected);
            }

        }

        // Modes 2 and 3 always drop the more button, whatever select mode set.
        if (mode == 2 || mode == 3) {
            helper.setGone(R.id.iv_more_action, true);
        }

    }

    /**
     * Only a user press writes back to the entity; programmatic setChecked calls made during
     * binding are skipped, so they can't copy one row's state onto another.
     */
    public static void setItemChecked(FenraLiaEntity item, CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            item.setChecked(isChecked);
        }
    }

    public TextView nameView;
    public SpannableString titleSpannable;

    /**
     * Needs convert to have run with a non-empty name, since the span covers the first character
     * of titleSpannable. The drawable is sized to its intrinsic bounds and drawn over that
     * character, then the text is reset on the last bound name view.
     */
    public void insertIcon(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        VerticalImageSpanV2 span = new VerticalImageSpanV2(drawable, 0, 8);
        titleSpannable.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        nameView.setText(titleSpannable);
    }

    /**
     * Stores the keyword without rebinding, so rows already shown change only after a refresh.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    /**
     * 是否处于选择模式
     */
    public boolean selectMode;

    /**
     * Rebinds every row only when the value actually changes, since the visibility of the
     * checkbox, edit and more buttons depends on it.
     */
    public void setSelectMode(boolean fn) {
        if (selectMode != fn) {
            selectMode = fn;
            notifyDataSetChanged();
        }
    }
}
