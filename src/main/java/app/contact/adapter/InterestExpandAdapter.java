/*
 * Binds one level of expandable groups, and each row holds a nested RecyclerView of its children.
 * A row click flips the item's open flag, reports it through OnInterestActionListener.onChildClick
 * and rebinds the row; bindChildList then shows or hides the nested list. The listener is also
 * handed to each nested TopicAdapter along with the row's item and holder.
 */
package app.contact.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.contact.adapter.BaseExpandableAdapter;

import com.gartero.chat.R;
import com.gartero.chat.entity.ExpansionColleagueOrgEntity;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.annotation.NonNull;

import app.contact.adapter.DeptViewHolder;

import app.contact.adapter.BaseItem;

public class InterestExpandAdapter extends BaseExpandableAdapter<BaseItem> {

    public Activity activity;
    public OnInterestActionListener listener;

    public InterestExpandAdapter(Activity activity, OnInterestActionListener l) {
        this.activity = activity;
        this.listener = l;
    }

    public interface OnInterestActionListener {
        void onChildLongClick(BaseItem item, DeptViewHolder holder, int parentPosition);

        void onChildSelected(BaseItem item, DeptViewHolder holder, int parentPosition);

        void onChildClick(BaseItem item, DeptViewHolder holder, int parentPosition);

        void onChildAction(BaseItem item, DeptViewHolder holder, int parentPosition);
    }

    @SuppressLint("ResourceType")
    @Override
    public void bindViewHolder(int type, BaseItem item, RecyclerView.ViewHolder baseHolder) {
        int position = baseHolder.getLayoutPosition();
        // Only type 0 is bound, so rows of any other type get no text, arrow or listener.
        if (type == 0) {
            ExpansionColleagueOrgEntity entity = (ExpansionColleagueOrgEntity) item;
            DeptViewHolder holder = (DeptViewHolder) baseHolder;
            holder.tvName.setText(entity.getName());
            holder.ivArrow.setImageResource(item.isExpand() ? R.drawable.ic_exp_down : R.drawable.ic_exp_right);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setOpen(!item.isExpand());
                    // The listener gets the layout position read at click time, while
                    // notifyItemChanged uses the position captured when the row was bound.
                    listener.onChildClick(item, holder, baseHolder.getLayoutPosition());
                    // Rebinding the row is what updates the arrow and runs bindChildList with the
                    // new open state.
                    notifyItemChanged(position);
                }
            });
            bindChildList(item, holder);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout and a DeptViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_interest_first_level, parent, false);
        return new DeptViewHolder(view);
    }

    public final void bindChildList(BaseItem item, DeptViewHolder holder) {
        ExpansionColleagueOrgEntity entity = (ExpansionColleagueOrgEntity) item;
        // Children are shown only when the list is non-null and non-empty and the entity is
        // expanded. An expanded group with no children is hidden just like a collapsed one.
        if ((entity.getChildList() != null) && (entity.getChildList().size() > 0) && (entity.isExpand())) {

            holder.rvChild.setVisibility(View.VISIBLE);
            // A new TopicAdapter and a new layout manager are created each time an expanded row is
            // bound.
            TopicAdapter subAdapter = new TopicAdapter(activity, entity.getChildList(), item, holder, listener);
            CustomLinearLayoutManager viewLayoutManage = new CustomLinearLayoutManager(activity);
            holder.rvChild.setLayoutManager(viewLayoutManage);
            holder.rvChild.setAdapter(subAdapter);
        } else {
            holder.rvChild.setVisibility(View.GONE);
        }
    }
}
