/*
 * Drives an expandable list whose top-level rows are ExpansionColleagueOrgEntity items, each
 * showing a name, an arrow and a nested RecyclerView. Tapping a row flips the item's open flag and
 * reports the tap to the ActionListener given at construction. Binding an open item builds a
 * ClassmateYearAdapter over its child list, stores that adapter on the item and shows it in the
 * nested list. A closed item hides the nested list. The same listener is passed on to each child
 * adapter.
 */
package app.contact.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.gartero.chat.R;
import com.gartero.chat.entity.ExpansionColleagueOrgEntity;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import app.contact.adapter.ClassmateYearListener;

import app.contact.adapter.BaseItem;

import app.contact.adapter.BaseExpandableAdapter;

public class ColleagueOrgAdapter extends BaseExpandableAdapter<BaseItem> {

    public Activity context;
    public ActionListener listener;

    public ColleagueOrgAdapter(Activity context, ActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same first-level layout wrapped in ClassmateYearListener, which
        // is what the casts in bindViewHolder and bindChildList depend on.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_classmate_first_level, parent, false);
        return new ClassmateYearListener(itemView);
    }

    @SuppressLint("ResourceType")
    @Override
    public void bindViewHolder(int viewType, final BaseItem item, RecyclerView.ViewHolder holder) {
        switch (viewType) {
            // Only view type 0 is bound, and its item must be an ExpansionColleagueOrgEntity. Any
            // other type leaves the holder as it was.
            case 0: {
                final ExpansionColleagueOrgEntity node = (ExpansionColleagueOrgEntity) item;
                final ClassmateYearListener nodeHolder = (ClassmateYearListener) holder;
                nodeHolder.titleView.setText(node.getName());

                //展开合并
                nodeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter redraws nothing here. The arrow and nested list change only
                        // when this row is bound again, so the listener's onToggle must cause that
                        // rebind.
                        item.setOpen(!item.isExpand());
                        getListener(ColleagueOrgAdapter.this).onToggle(item, nodeHolder, nodeHolder.getLayoutPosition());
                    }
                });

                // The nested list is set up from the open flag read at bind time, so it matches
                // the arrow icon set just after.
                bindChildList(item, nodeHolder);

                nodeHolder.arrowView.setImageResource(item.isExpand() ? R.drawable.ic_exp_down : R.drawable.ic_exp_right);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Static accessor for the listener field, used from the anonymous click handler above.
     */
    public static ActionListener getListener(ColleagueOrgAdapter adapter){
        return adapter.listener;
    }

    /**
     * Each bind of an open item creates a new child adapter and layout manager. The adapter stored
     * on the item replaces whatever it held before.
     */
    public final void bindChildList(BaseItem item, final ClassmateYearListener holder) {
        ExpansionColleagueOrgEntity expand = (ExpansionColleagueOrgEntity) item;
        if (expand.isExpand()) {
            holder.recyclerView.setVisibility(View.VISIBLE);

            final ClassmateYearAdapter listAdapter = new ClassmateYearAdapter(context, expand.getChildList(), item, holder, listener);
            expand.setAdapter(listAdapter);
            holder.recyclerView.setLayoutManager(new CustomLinearLayoutManager(context));
            holder.recyclerView.setAdapter(listAdapter);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Row callbacks receive the item, the row holder and a layout position; onMove takes the
     * source and target positions instead. Within this adapter only onToggle is called.
     */
    public interface ActionListener {
        void onToggle(BaseItem item, ClassmateYearListener holder, int position);

        void onRemove(BaseItem item, ClassmateYearListener holder, int position);

        void onAdd(BaseItem item, ClassmateYearListener holder, int position);

        void onEdit(BaseItem item, ClassmateYearListener holder, int position);

        void onMove(BaseItem item, ClassmateYearListener holder, int from, int to);
    }
}
