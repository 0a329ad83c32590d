/*
 * Renders case records in a summary layout with title, publisher nickname, patient name,
 * competition line and timestamp, with paging through LoadMoreModule. A keyword set through
 * setKeyword makes convert colour its occurrences in the patient name, and the Activity passed in
 * supplies the colour resource.
 */
package app.medical.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.FenraLiaEntity;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.StringUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FenraLiaSyntheticAdapter extends BaseQuickAdapter<FenraLiaEntity, BaseViewHolder> implements LoadMoreModule {
    public String keyword = null;
    public Activity activity;
    public FenraLiaSyntheticAdapter(@Nullable List<FenraLiaEntity> data, Activity activity) {
        super(R.layout.item_medical_case_zonghe, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, FenraLiaEntity item) {

        TextView nameView = helper.getView(R.id.tv_mcase_name);
        helper.setText(R.id.tv_mcase_title, item.getTitle());
        helper.setText(R.id.tv_people, "发布人：" + item.getNickName());
        // Only the first match is shown: status "3" gives the already-joined prefix, and any other
        // status gives the currently-joining one. Without matches the line is removed from the
        // layout.
        if (item.getMatchList() != null && item.getMatchList().size() > 0) {
            helper.setVisible(R.id.ll_tag, true);
            if (item.getMatchList().get(0).getStatus() != null && item.getMatchList().get(0).getStatus().equals("3")) {
                helper.setText(R.id.tv_comp_name, "已参加" + item.getMatchList().get(0).getName());
            } else {
                helper.setText(R.id.tv_comp_name, "正在参加" + item.getMatchList().get(0).getName());
            }
        } else {
            helper.setGone(R.id.ll_tag, true);
        }

        // Both branches set the name view, so a recycled row never keeps another item's highlight.
        if (!TextUtils.isEmpty(keyword)) {
            int color = ContextCompat.getColor(activity, R.color.colorAccent);
            SpannableString spannableString = StringUtils.highlightKeyword(item.getRealName(), keyword, color);
            nameView.setText(spannableString);
        } else {
            helper.setText(R.id.tv_mcase_name, item.getRealName());
        }

        // Seconds are multiplied into milliseconds before formatting with both date and time.
        helper.setText(R.id.tv_date_item, DateUtils2.formatSlashDateTime(item.getAddTime() * 1000L));

    }

    /**
     * No rebinding happens here; rows already on screen are re-highlighted only after
     * notifyDataSetChanged.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
