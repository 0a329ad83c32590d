/*
 * Renders each department group as one row with its name, an arrow and a nested RecyclerView that
 * lists the group's people while the group is open. A header tap flips the item's open flag,
 * reports it through ExpandListener.onGroupToggled, then asks for the row to be rebound. The
 * rebind redraws the arrow and rebuilds the child list from the new state. Items must be
 * ExpansionEntity and holders DeptViewHolder, because both are cast without a check.
 */
package app.contact.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartero.chat.R;
import com.gartero.chat.activity.lctest.entity.ExpansionEntity;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import app.contact.adapter.BaseExpandableAdapter;
import androidx.annotation.NonNull;
import app.contact.adapter.DeptViewHolder;
import app.contact.adapter.BaseItem;

public class DeptExpandAdapter extends BaseExpandableAdapter<BaseItem> {

    public Activity activity;

    public ExpandListener listener;

    public DeptExpandAdapter(Activity activity, ExpandListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    @SuppressLint("ResourceType")
    public void bindViewHolder(int i, BaseItem item, RecyclerView.ViewHolder holder) {
        final int position = holder.getLayoutPosition();
        // Only view type 0 is bound; a holder of any other type keeps whatever it last showed.
        if (i == 0) {
            ExpansionEntity expandEntity = (ExpansionEntity) item;
            DeptViewHolder deptViewHolder = (DeptViewHolder) holder;

            deptViewHolder.tvName.setText(expandEntity.getDeptName());
            // The arrow follows isExpand, so it only changes after the flag is flipped and the row
            // is rebound.
            deptViewHolder.ivArrow.setImageResource(item.isExpand() ? R.drawable.ic_exp_down : R.drawable.ic_exp_right);
            deptViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped before the listener runs, so the listener sees the new
                    // state, and before notifyItemChanged, so the rebind draws it.
                    item.setOpen(!item.isExpand());
                    listener.onGroupToggled(item, deptViewHolder, holder.getLayoutPosition());
                    // Uses the holder's current adapter position, while the listener gets the current
                    // layout position.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });

            bindChildList(item, deptViewHolder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the same first-level layout for every viewType, so every holder this adapter
        // creates is a DeptViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_cd_first_level, parent, false);
        return new DeptViewHolder(view);
    }

    /**
     * Shows the nested list only when the group has at least one child and is expanded, and hides
     * it otherwise. Each call builds a new RecommendPersonAdapter and layout manager, so every
     * rebind replaces the nested list's adapter.
     */
    public final void bindChildList(BaseItem item, DeptViewHolder deptViewHolder) {
        ExpansionEntity expandEntity = (ExpansionEntity) item;
        if (null != expandEntity.getChildList() && expandEntity.getChildList().size() > 0
                && expandEntity.isExpand()) {
            deptViewHolder.rvChild.setVisibility(View.VISIBLE);
            RecommendPersonAdapter adapter = new RecommendPersonAdapter(activity,
                    expandEntity.getChildList(), item, deptViewHolder, listener);
            deptViewHolder.rvChild.setLayoutManager(new CustomLinearLayoutManager(activity));
            deptViewHolder.rvChild.setAdapter(adapter);
        } else {
            deptViewHolder.rvChild.setVisibility(View.GONE);
        }
    }

    /**
     * Has five callbacks. This class calls onGroupToggled itself and hands the same listener to
     * each RecommendPersonAdapter it creates.
     */
    public interface ExpandListener {
        void onGroupClick(BaseItem item, DeptViewHolder viewHolder, int layoutPosition);

        void onGroupToggled(BaseItem afterItem, DeptViewHolder viewHolder, int layoutPosition);

        void onChildAdd(BaseItem afterItem, DeptViewHolder viewHolder, int position);

        void onChildCheck(BaseItem afterItem, DeptViewHolder viewHolder, int position);

        void onOther(BaseItem afterItem, DeptViewHolder viewHolder, int layoutPosition);
    }
}
