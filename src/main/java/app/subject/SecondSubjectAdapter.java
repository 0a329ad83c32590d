/*
 * Binds the second-level subject list as a single-choice list: convert shows each entity's name,
 * using the accent colour and a visible tag when the entity is selected. A click marks only that
 * row as selected, redraws the list and reports the row position to the OnSelectDiseaseEvent
 * listener.
 */
package app.subject;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.MajorEntity;
import com.gartero.chat.event.OnSelectDiseaseEvent;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SecondSubjectAdapter extends BaseQuickAdapter<MajorEntity, BaseViewHolder> {

    /**
     * The same list reference passed to the adapter; the click handler changes the select flags on
     * these entities.
     */
    public List<MajorEntity> entities;
    public Activity activity;
    public BaseViewHolder helper;
    public MajorViewHolder itemCallback;
    public OnSelectDiseaseEvent selectListener;


    public SecondSubjectAdapter(Activity activity, @Nullable List<MajorEntity> data, BaseViewHolder helper, MajorViewHolder itemCallback,OnSelectDiseaseEvent listener) {
        super(R.layout.item_second_subject, data);
        this.activity = activity;
        this.entities = data;
        this.helper = helper;
        this.itemCallback = itemCallback;
        this.selectListener = listener;
    }

    /**
     * Built from the parent row of an expandable list; the row itself is not needed here.
     */
    public SecondSubjectAdapter(Activity activity, @Nullable List<MajorEntity> data, app.contact.adapter.BaseItem parentItem, MajorViewHolder itemCallback, OnSelectDiseaseEvent listener) {
        this(activity, data, (BaseViewHolder) null, itemCallback, listener);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MajorEntity item) {
        // The position is read when the row is bound and captured by the click listener below, so
        // it reflects the layout at bind time.
        int position = helper.getLayoutPosition();

        helper.setText(com.gartero.chat.R.id.tv_name, item.getName());
        if (item.isSelect()) {
            helper.setTextColor(com.gartero.chat.R.id.tv_name, androidx.core.content.ContextCompat.getColor(activity, R.color.colorAccent));
            helper.setVisible(R.id.v_tag, true);
        } else {
            helper.setTextColor(com.gartero.chat.R.id.tv_name, androidx.core.content.ContextCompat.getColor(activity, R.color.text_dark));
            // setGone removes the tag from the layout, so unselected rows take no space for it.
            helper.setGone(R.id.v_tag, true);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: clicking row 2 of 4 leaves only entity 2 selected, whatever was
                // selected before.
                for (int i = 0; i < entities.size(); i++) {
                    if(i == position){
                        entities.get(i).setSelect(true);
                    }else{
                        entities.get(i).setSelect(false);
                    }
                }
                // Every row is redrawn because the previously selected row, wherever it is in the
                // list, must lose its highlight.
                notifyDataSetChanged();
                selectListener.onSecondLevelClickEvent(position);
            }
        });

    }
}
