/*
 * Row holder that looks up its title, expand arrow and nested year list once at construction, so
 * binding code reuses these references. A view whose id is missing from the layout leaves its
 * field null.
 */
package app.contact.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartero.chat.R;

/**
 * 同学分组行（学校/院系）：标题、展开箭头和按年份分组的同学列表
 */
public class ClassmateYearListener extends RecyclerView.ViewHolder {

    public TextView titleView;
    public ImageView arrowView;
    public RecyclerView recyclerView;

    public ClassmateYearListener(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        arrowView = itemView.findViewById(R.id.iv_arrow);
        recyclerView = itemView.findViewById(R.id.recycler_view);
    }
}
