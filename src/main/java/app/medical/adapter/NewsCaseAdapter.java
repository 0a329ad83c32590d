/*
 * Binds each NewsEntity to an item_home_case row: the title, the plain text of getNewsInfo, the
 * nickname and a Glide-loaded avatar. While setKeyword holds a non-empty keyword, titles are built
 * by StringUtils.highlightKeyword in colorAccent, and setting a keyword redraws the shown rows. A
 * row with a non-empty match list shows ll_match, and rv_match gets a new FenraLiaLoopAdapter and
 * layout manager. matchAdapter and matchIndicator are reassigned on every such bind.
 */
package app.medical.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.MatchEntity;
import com.gartero.chat.entity.NewsEntity;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.AutoPollRecyclerView;
import com.gartero.chat.widget.ScrollSpeedLinearLayoutManger;

import java.util.ArrayList;
import java.util.List;

/**
 * 病例列表：标题（搜索词高亮）、摘要、作者；关联赛事的病例下方循环滚动赛事名称。
 */
public class NewsCaseAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {

    /**
     * Stored from the constructor and not read inside this adapter.
     */
    public final int caseType;
    public final Activity activity;
    /** The match carousel of the last bound row with matches; tv_xq_add opens its visible match. */
    public FenraLiaLoopAdapter matchAdapter;
    public AutoPollRecyclerView matchIndicator;
    /**
     * Null or empty means titles are shown unhighlighted.
     */
    private String keyword;

    public NewsCaseAdapter(List<NewsEntity> data, int caseType, Activity activity) {
        super(R.layout.item_home_case, data);
        this.caseType = caseType;
        this.activity = activity;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Rebinds rows so titles already on screen pick up the new highlight.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsEntity item) {
        if (TextUtils.isEmpty(keyword)) {
            holder.setText(R.id.tv_title, item.getTitle());
        } else {
            holder.setText(R.id.tv_title, StringUtils.highlightKeyword(item.getTitle(), keyword, ContextCompat.getColor(activity, R.color.colorAccent)));
        }
        holder.setText(R.id.tv_content, StringUtils.toPlainText(item.getNewsInfo()));
        holder.setText(R.id.tv_name, item.getNickName());
        Glide.with(activity).load(item.getHeadUrl()).into((ImageView) holder.getView(R.id.iv_avatar));
        List<MatchEntity> matches = item.getMatchList();
        // A null list and an empty list both count as no match and collapse ll_match.
        boolean hasMatch = matches != null && !matches.isEmpty();
        holder.setGone(R.id.ll_match, !hasMatch);
        if (hasMatch) {
            matchIndicator = holder.getView(R.id.rv_match);
            // Stops polling first, because a recycled row's view may still be scrolling the
            // matches of the row it showed before.
            matchIndicator.stop();
            // The adapter gets its own copy of the match list, so later changes to the entity's
            // list do not reach the carousel.
            matchAdapter = new FenraLiaLoopAdapter(new ArrayList<>(matches));
            matchIndicator.setLayoutManager(new ScrollSpeedLinearLayoutManger(activity));
            matchIndicator.setAdapter(matchAdapter);
            // Only more than one match loops.
            if (matches.size() > 1) {
                matchIndicator.start();
            }
        }
    }
}
