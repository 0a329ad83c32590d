/*
 * Renders the answer options of a question either as a choice list or as a vote result with a
 * percentage bar, lettered A to D by row position. setTotalAndMode stores which form to use and
 * the denominator for percentages, then rebinds every row. mode must be set before the first bind
 * because convert calls equals on it. Mode "1" shows check icons for choosing, mode "3" shows
 * results in neutral colours, and any other mode shows results with the user's picked option
 * highlighted.
 */
package app.medical.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.mcase.entity.QuestionEntity;
import com.gartero.chat.utils.PriceUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class QuestionOptionAdapter extends BaseQuickAdapter<QuestionEntity.QuesListBean, BaseViewHolder> {
    public String[] label = new String[]{"A", "B", "C", "D"};
    /**
     * Total votes across all options; at 0 no percentages are computed.
     */
    public int total = 0;
    public String mode;
    public QuestionOptionAdapter(@Nullable List<QuestionEntity.QuesListBean> data) {
        super(R.layout.item_medical_choose, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, QuestionEntity.QuesListBean item) {
        // The letter index is the layout position, so more than four options would run past the
        // array.
        helper.setText(R.id.tv_title_item, label[helper.getLayoutPosition()]);
        helper.setText(R.id.tx_choose_opt_item, item.getName());
        ImageView iv_status_item = helper.getView(R.id.iv_status_item);
        // The check icon follows the entity's flag, but the icon is visible only in mode "1".
        if (item.isIscheck()) {
            iv_status_item.setImageResource(R.drawable.check_box_selected);
        } else {
            iv_status_item.setImageResource(R.drawable.ic_rb_unselected);
        }
        ProgressBar pb_bar = helper.getView(R.id.pb_bar);
        TextView tx_vote_num_item = helper.getView(R.id.tx_vote_num_item);
        TextView tx_choose_opt_item = helper.getView(R.id.tx_choose_opt_item);
        TextView tv_title_item = helper.getView(R.id.tv_title_item);

        if (mode.equals("1")) {
            iv_status_item.setVisibility(View.VISIBLE);
            tx_vote_num_item.setVisibility(View.GONE);
            pb_bar.setVisibility(View.GONE);
            tx_choose_opt_item.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.gray_18));
            tv_title_item.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.gray_18));
        } else if (mode.equals("3")) {
            iv_status_item.setVisibility(View.GONE);
            tx_vote_num_item.setVisibility(View.VISIBLE);
            pb_bar.setVisibility(View.VISIBLE);
            tx_choose_opt_item.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.gray_18));
            tv_title_item.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.gray_18));
            Drawable drawable0 = helper.itemView.getContext().getDrawable(R.drawable.layer_progress_disk);
            pb_bar.setProgressDrawable(drawable0);
            tx_vote_num_item.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.violet2));
        } else {
            iv_status_item.setVisibility(View.GONE);
            tx_vote_num_item.setVisibility(View.VISIBLE);
            pb_bar.setVisibility(View.VISIBLE);

            // An option counts as picked when the question's chosen id equals its own id; it gets
            // violet text and the disk-style bar, while the others get gray text and the
            // case-style bar. chooseId must be non-null here.
            if (item.getChooseId().equals(item.getId())) {
                tx_vote_num_item.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.violet2));
                tx_choose_opt_item.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.violet2));
                tv_title_item.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.violet2));

                Drawable drawable = helper.itemView.getContext().getDrawable(R.drawable.layer_progress_disk);
                pb_bar.setProgressDrawable(drawable);
            } else {
                tx_vote_num_item.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.gray_18));
                tx_choose_opt_item.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.gray_18));
                tv_title_item.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.gray_18));
                Drawable drawable = helper.itemView.getContext().getDrawable(R.drawable.layout_progress_case);
                pb_bar.setProgressDrawable(drawable);
            }
        }

        // The percent is this option's votes divided by the total to two decimals, multiplied by
        // 100, then cut to an int. For example, 1 of 4 votes gives 0.25, so 25 and the label
        // "25%(1)". A zero total skips the division and shows 0% with the raw count.
        if (total > 0) {
            int percent = (int) PriceUtils.multiply(PriceUtils.divide(item.getChooseTotal(), total, 2), 100.0);
            pb_bar.setProgress(percent);
            tx_vote_num_item.setText(percent + "%" + "(" + item.getChooseTotal() + ")");
        } else {
            pb_bar.setProgress(0);
            tx_vote_num_item.setText("0%" + "(" + item.getChooseTotal() + ")");
        }
    }

    /**
     * Sets both values together and redraws all rows, since every row's visibility, colours and
     * percent depend on them.
     */
    public void setTotalAndMode(int total, String mode) {
        this.total = total;
        this.mode = mode;
        notifyDataSetChanged();
    }
}
